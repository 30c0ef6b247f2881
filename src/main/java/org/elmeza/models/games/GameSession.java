/*
 * Holds the round state shared by the game models: which sub-game is showing, how many sub-games
 * have been placed, and how many a round needs. A model calls attachToContainer first, which
 * stores the fragment manager and container and resets the counters. Each later sub-game load
 * increments the count, and once it reaches the limit the model calls showResults. The two setup
 * methods and showResults stop the game timer, swap a result fragment into the game container and
 * return it as the new touch handler. showResults also logs and submits the round and, on a pass,
 * advances LevelProgress.
 */
package org.elmeza.models.games;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

import org.elmeza.R;
import org.elmeza.interfaces.PanelController;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.ui.fragments.games.GameFragment;
import org.elmeza.ui.fragments.games.GameResultFragment;
import org.elmeza.ui.fragments.games.ResultFragment;

public class GameSession implements PanelController {
    /**
     * Created lazily on the first getInstance call; that creation is not synchronized.
     */
    static GameSession _instance;
    /**
     * Set only by attachToContainer, and dereferenced by every method that swaps fragments, so
     * attach must run before any of them.
     */
    FragmentManager fragmentManager;
    ViewGroup fragmentContainer;

    /**
     * Besides RRSubTypeResults and RRSubTypeScore, the game models store their own sub-game index
     * here through setCurrentSubType.
     */
    int currentSubType;
    /**
     * Incremented by the game models after each sub-game is placed, then compared with
     * subsToComplete to decide when results are shown.
     */
    int numberOfSubCompleted;
    int subsToComplete;

    public static final int RRSubTypeResults = 0;
    public static final int RRSubTypeScore = 1;

    public static GameSession getInstance() {
        if (_instance == null) {
            _instance = new GameSession();
        }
        return _instance;
    }

    @Override
    public void attachToContainer(FragmentManager manager, ViewGroup container) {
        this.fragmentManager = manager;
        this.fragmentContainer = container;
        // Each attach starts a fresh round of ten. The models load a sub-game while the count is 0
        // through 9 and raise it to 10; the next load, made at 10, shows results instead.
        numberOfSubCompleted = 0;
        subsToComplete = 10;
        currentSubType = RRSubTypeResults;
    }

    public TouchHandler startSetupFragment(boolean winOrLose, String headerText, String mainText, int score) {
        currentSubType = RRSubTypeResults;

        // stopTimer returns the time used as the bonus. Only a win turns it into a time bonus for
        // score slot 0; a loss discards it.
        float bonusTime = GameFragment.getInstance().stopTimer();
        if(winOrLose) GameScoreManager.getInstance().addTimeBonus(0, bonusTime);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Old views are cleared from the container before the replacement is committed.
        fragmentContainer.removeAllViews();

        ResultFragment frag = ResultFragment.newInstance(winOrLose, headerText, mainText, score);
        ft.replace(R.id.game_container, frag);

        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state. If that state is later restored, the change can be lost.
        ft.commitAllowingStateLoss();
        return frag;
    }

    public TouchHandler startSetupFragmentWithTitles(boolean winOrLose, String headerText, String mainText, String imageOnLose) {
        currentSubType = RRSubTypeResults;

        float bonusTime = GameFragment.getInstance().stopTimer();
        if(winOrLose) GameScoreManager.getInstance().addTimeBonus(0, bonusTime);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        fragmentContainer.removeAllViews();

        // Same flow as startSetupFragment, but the fragment is built from an image reference shown
        // on a loss instead of a score.
        ResultFragment frag = ResultFragment.newInstanceWithUrl(winOrLose, headerText, mainText, imageOnLose);
        ft.replace(R.id.game_container, frag);

        ft.commitAllowingStateLoss();
        return frag;
    }

    public TouchHandler showResults() {
        // The pass result is taken before the round score is submitted.
        boolean passed = this.isPassed();

        currentSubType = RRSubTypeScore;

        GameFragment.getInstance().stopTimer();

        // Level and round are read before advance runs below, so the log, the score submission and
        // the result fragment all describe the round just played.
        int level = LevelProgress.getInstance().getCurrentLevel();
        final int round = LevelProgress.getInstance().getCurrentRound();

        Map<String, Object> gameParams = new HashMap<String, Object>() {{
        }};
        gameParams.put("Game Round", round);
        gameParams.put("Game Level", level);
        gameParams.put("Passed", passed);
        AnalyticsManager.GameEvents.logRoundFinished(gameParams);

        // The score is submitted whether or not the round passed.
        GameScoreManager.getInstance().submitRoundScore(0, level, round);

        // Only a passed round moves LevelProgress forward and tries to submit progress.
        if(passed) {
            LevelProgress.getInstance().advance();
            GameScoreManager.getInstance().submitProgressIfAhead(0);
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        fragmentContainer.removeAllViews();

        GameResultFragment frag = GameResultFragment.newInstance(passed, level, round);
        ft.replace(R.id.game_container, frag);

        ft.commitAllowingStateLoss();

        return frag;
    }

    /**
     * Equal counts as a pass: a round score of 50 against a threshold of 50 passes, and 49 fails.
     */
    public boolean isPassed() {
        return (GameScoreManager.getInstance().getRoundScore(0) >= GameScoreManager.getInstance().getAwardThreshold(0, 0));
    }

    @Override
    public void hide() {

    }

    @Override
    public void setTouchHandler(TouchHandler obj) {

    }

    @Override
    public TouchHandler getTouchHandler() {
        // This class never tracks a touch handler, so this returns null and the setter ignores its
        // argument.
        return null;
    }

    @Override
    public void show() {
    }

    public int getCurrentSubType() {
        return currentSubType;
    }

    public int getNumberOfSubCompleted() {
        return numberOfSubCompleted;
    }

    public int getSubsToComplete() {
        return subsToComplete;
    }

    public void setCurrentSubType(int currentSubType) {
        this.currentSubType = currentSubType;
    }

    public void setNumberOfSubCompleted(int numberOfSubCompleted) {
        this.numberOfSubCompleted = numberOfSubCompleted;
    }

    @Override
    public boolean onTouch(View v, MotionEvent me) {
        // Touches are not consumed here; the game models route touches to their own handlers.
        return false;
    }
}
