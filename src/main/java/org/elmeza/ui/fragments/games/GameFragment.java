/*
 * Hosts whichever game the current level uses and owns the round countdown. restart runs on view
 * creation and each time the fragment is shown again. It loads any data the level still lacks,
 * resets round scores, fills the time bar and zeroes the score. startGame then picks the level's
 * PanelController singleton and attaches it to the child container, and root-view touches are
 * forwarded to that game. The countdown, started through startTimer, drains the bar every 66 ms
 * and hides the game when time runs out; other game fragments reach this host through the static
 * instance.
 */
package org.elmeza.ui.fragments.games;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import org.elmeza.R;
import org.elmeza.interfaces.KeyboardAwareFragment;
import org.elmeza.interfaces.PanelController;
import org.elmeza.models.games.ExerciseManager;
import org.elmeza.models.games.FoodManager;
import org.elmeza.models.games.GameScoreManager;
import org.elmeza.models.games.LabelsGameModel;
import org.elmeza.models.games.LevelProgress;
import org.elmeza.models.games.MultiGameModel;
import org.elmeza.models.games.PortionsGameModel;

public class GameFragment extends KeyboardAwareFragment {
    public GameFragment() { _instance = this; }

    /**
     * This holds the last fragment constructed and is null until then. Other game
     * fragments reach this host through getInstance().
     */
    static GameFragment _instance;

    View view;
    ProgressBar timeBar;
    ViewGroup fragmentContainer;
    TextView rrBottomBarText;
    /**
     * Built with the no-argument constructor, so ticks run on the looper of the thread that
     * constructs the fragment.
     */
    Handler timerHandler = new Handler();
    /**
     * Both in seconds: totalTime is the countdown length and timeProgress the time elapsed so far.
     */
    float totalTime;
    float timeProgress;

    /**
     * Sets _instance again, as the constructor already did, and attaches an empty argument bundle.
     */
    public static GameFragment newInstance() {
        GameFragment fragment = new GameFragment();
        _instance = fragment;
        Bundle args = new Bundle(1);
        fragment.setArguments(args);
        return fragment;
    }
    public static GameFragment getInstance() {
        return _instance;
    }


    static final int GameTypeFoods = 0;
    static final int GameTypePortions = 1;
    static final int GameTypeExercise = 2;
    static final int GameTypeLabels = 3;
    static final int GameTypeMulti = 4;
    /**
     * Levels 1 to 4 each map to their own game. Any other level, including 0 and anything above 4,
     * plays the mixed game.
     */
    private int getGameType() {
        int gameType = GameTypeFoods;
        switch (LevelProgress.getInstance().getCurrentLevel()) {
            case 1:
                gameType = GameTypeFoods;
                break;
            case 2:
                gameType = GameTypePortions;
                break;
            case 3:
                gameType = GameTypeExercise;
                break;
            case 4:
                gameType = GameTypeLabels;
                break;
            default:
                gameType = GameTypeMulti;
                break;
        }
        return gameType;
    }

    /**
     * Round 4 is shown as round 3 and every other round passes through unchanged, so 2 gives 2 and
     * 5 gives 5.
     */
    public int getDisplayType() {
        if (LevelProgress.getInstance().getCurrentRound() == 4)
            return 3;
        return LevelProgress.getInstance().getCurrentRound();
    }

    /**
     * Each tick adds 0.066 s to match the 66 ms delay and sets the bar to the remaining
     * percentage. With 20 s total, 10 ticks give 0.66 s, 0.66 / 20 * 100 = 3.3 truncates to 3, and
     * the bar shows 97. After about 304 ticks elapsed passes 20 s, the bar shows 0, the tick stops
     * reposting and the current game is hidden.
     */
    final Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            int timerInterval = 66;

            timeProgress += 0.066f;

            timeBar.setProgress(100 - (int)(timeProgress / totalTime * 100));
            if (timeProgress < totalTime) {
                timerHandler.postDelayed(this, timerInterval);
            } else {
                if (timeProgress > 0) {
                    currentGame.hide();
                }
            }
        }
    };



    /**
     * Set by startGame; root-view touches and the timeout both go to this game.
     */
    PanelController currentGame;
    int currentGameType;

    private boolean dispatchTouch(View v, MotionEvent event) {
        return currentGame.onTouch(v, event);
    }

    /**
     * The score is inserted as a string into the score format resource.
     */
    public void setBottomText(int score) {
        rrBottomBarText.setText(String.format(getString(R.string.score), String.valueOf(score)));
    }

    public void onFinish() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_game, container, false);
        // The current game's return value decides whether a root-view touch is consumed.
        view.setOnTouchListener((view,event) -> dispatchTouch(view, event));
        rrBottomBarText = view.findViewById(R.id.rrBottomBarText);
        timeBar = view.findViewById(R.id.timeBar);
        fragmentContainer = view.findViewById(R.id.game_container);
        // Must follow the lookups above, since restart returns early while timeBar is null.
        restart();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any pending tick so the countdown stops posting once the view is gone.
        stopTimer();
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing the fragment again restarts the level, reloading data only where it is
            // missing.
            restart();
        }
    }

    public void restart() {
        if (timeBar == null) return;
        // Data is loaded before startGame attaches the game. The countdown is not started here;
        // startTimer is called elsewhere, for example by ExerciseFragment with 20 s.
        initGames();
        GameScoreManager.getInstance().resetRoundScores();
        timeBar.setProgress(100);
        setBottomText(0);
        startGame(getGameType());
    }

    public void startGame(int gameType) {
        currentGameType = gameType;
        // An unknown type leaves currentGame unchanged, so the previous game is attached again.
        switch (gameType) {
            case GameTypeFoods:
                currentGame = FoodManager.getInstance();
                break;
            case GameTypePortions:
                currentGame = PortionsGameModel.getInstance();
                break;
            case GameTypeExercise:
                currentGame = ExerciseManager.getInstance();
                break;
            case GameTypeLabels:
                currentGame = LabelsGameModel.getInstance();
                break;
            case GameTypeMulti:
                currentGame = MultiGameModel.getInstance();
                break;
            default:
                break;
        }

        FragmentManager childFragmentManager = getChildFragmentManager();
        currentGame.attachToContainer(childFragmentManager, fragmentContainer);
    }

    public void startTimer(float seconds) {
        // Removing the pending tick first keeps a single countdown running when the timer is
        // restarted; the first tick comes 66 ms later.
        timerHandler.removeCallbacks(myRunnable);
        totalTime = seconds;
        timeProgress = 0.0f;
        timerHandler.postDelayed(myRunnable, 66);
    }

    /**
     * Returns the seconds elapsed, for example 5.28 after 80 ticks, and empties the bar.
     */
    public float stopTimer() {
        timerHandler.removeCallbacks(myRunnable);
        totalTime = 0.0f;
        timeBar.setProgress(0);
        return timeProgress;
    }

    public void onResultDismissed() {
     }

    /**
     * Each source is cleared and reloaded only when its check reports no data. Level 2 passes true
     * as the second food argument where level 1 passes false. Any level outside 1 to 4 loads all
     * four sources with the same arguments as levels 2 to 4. GameResultFragment loads these
     * sources with false as the first argument.
     */
    public void initGames() {
        switch (LevelProgress.getInstance().getCurrentLevel()) {
            case 1:
                if (!FoodManager.getInstance().hasData()) {
                    FoodManager.getInstance().clearData();
                    FoodManager.getInstance().loadData(true, false);
                }
                break;
            case 2:
                if (!FoodManager.getInstance().hasData()) {
                    FoodManager.getInstance().clearData();
                    FoodManager.getInstance().loadData(true, true);
                }
                if (!PortionsGameModel.getInstance().hasPortions()) {
                    PortionsGameModel.getInstance().clearPortions();
                    PortionsGameModel.getInstance().loadPortions(true);
                }
                break;
            case 3:
                if (!ExerciseManager.getInstance().hasData()) {
                    ExerciseManager.getInstance().clearData();
                    ExerciseManager.getInstance().loadData(true);
                }
                break;
            case 4:
                if (!LabelsGameModel.getInstance().hasData()) {
                    LabelsGameModel.getInstance().clearData();
                    LabelsGameModel.getInstance().loadData(true);
                }
                break;
            default:
                if (!FoodManager.getInstance().hasData()) {
                    FoodManager.getInstance().clearData();
                    FoodManager.getInstance().loadData(true, true);
                }
                if (!PortionsGameModel.getInstance().hasPortions()) {
                    PortionsGameModel.getInstance().clearPortions();
                    PortionsGameModel.getInstance().loadPortions(true);
                }
                if (!ExerciseManager.getInstance().hasData()) {
                    ExerciseManager.getInstance().clearData();
                    ExerciseManager.getInstance().loadData(true);
                }
                if (!LabelsGameModel.getInstance().hasData()) {
                    LabelsGameModel.getInstance().clearData();
                    LabelsGameModel.getInstance().loadData(true);
                }
                break;
        }
    }
}
