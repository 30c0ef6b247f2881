/*
 * Runs the intro screen of a game: it plays one clip, then switches to a second looping clip that
 * is restarted at random intervals. Arrows step through the unlocked levels and rounds, and the
 * saved score for the shown round appears when it reaches the threshold. A play button appears
 * once the game data singletons report they are loaded. onCreateView seeds LevelProgress and the
 * selection from the best score, and schedules the delayed first clip. Three handlers carry the
 * timed work: videoHandler starts the clip, myHandler restarts the loop and mHandler polls for
 * data. onStop cancels the loop and the poll, and onResume schedules the loop again.
 */
package org.elmeza.ui.fragments.games;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.elmeza.R;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.interfaces.GameListener;
import org.elmeza.interfaces.KeyboardAwareFragment;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.ChatStorage;
import org.elmeza.managers.krunch.KrunchEvaluator;
import org.elmeza.models.games.ExerciseManager;
import org.elmeza.models.games.FoodManager;
import org.elmeza.models.games.GameScoreManager;
import org.elmeza.models.games.LabelsGameModel;
import org.elmeza.models.games.LevelProgress;
import org.elmeza.models.games.PortionsGameModel;
import org.elmeza.ui.activities.GameActivity;
import org.elmeza.ui.custom.KBTextView;

import app.viewmodel.api.GameEventViewModel;

public class GameVideoFragment extends KeyboardAwareFragment {

    // UI
    VideoView rrVideo;
    Button playNowBtn;

    View view;
    /**
     * Delay in milliseconds before the first clip is made visible and started, giving the media
     * time to prepare.
     */
    private final int VIDEO_PRE_DELAY = 1100;

    /**
     * Set when the fragment stops, or when the first clip is prepared, so that onResume restarts
     * the loop. Cleared once the loop is scheduled or the second clip takes over.
     */
    boolean needToShowVideoLoopOnResume;
    /**
     * False until the first onResume after the view is built, so that on first display the blank
     * cover is left for startVideoThread to remove.
     */
    boolean needToShowBlankViewOnSuspend;

    // callbacks
    private GameListener mListener;

    // levels
    ImageView rrLevelLeftArrow;
    ImageView rrLevelRightArrow;
    TextView rrLevelText;
    TextView rrLevelScoreText;

    /**
     * The level and round currently selected with the arrows, which onPlayNowClicked hands to
     * LevelProgress.
     */
    int loadLevel;
    int loadRound;

    // keep track of loaded data
    boolean foodDataLoaded;
    boolean exerciseDataLoaded;
    boolean portionDataLoaded;
    boolean labelDataLoaded;

    // video clips
    private final int videoToPlay1 = R.raw.bnw_boy_cropped;
    private final int videoToPlay2 = R.raw.bnw_boy;
    View blankViewToHideVideoBlackFlash;

    private final String TAG = GameVideoFragment.class.getSimpleName();

    GameEventViewModel viewModel;

    /**
     * myHandler carries the repeating loop restarts, videoHandler the delayed first start and
     * mHandler the data-loaded poll, so each can be cancelled on its own.
     */
    final Handler myHandler = new Handler();
    final Handler videoHandler = new Handler();
    private Handler mHandler = new Handler();
    /**
     * Holds the subscription from tracking the start event so onDestroy can dispose it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Makes the video opaque and starts it, then removes the blank cover 500 ms later. That
     * removal goes through a fresh Handler, which onStop does not cancel.
     */
    final Runnable startVideoThread = new Runnable() {
        public void run(){

            rrVideo.setAlpha(1.0f);
            startVideo();
            new Handler().postDelayed(hideBlankViewThread, 500);
        }
    };

    final Runnable hideBlankViewThread = new Runnable() {
        public void run(){
            blankViewToHideVideoBlackFlash.setVisibility(View.GONE);
        }
    };

    /**
     * Restarts the clip and reposts itself with a new random delay, so it keeps running until
     * myHandler's callbacks are removed in onStop or onHiddenChanged.
     */
    final Runnable myRunnable = new Runnable(){

        @Override
        public void run(){
            startVideo();
            myHandler.postDelayed(myRunnable, getRandomDelay());
        }
    };

    private void restartDataCheck(){
        // Removing first means repeated calls leave only one pending check.
        mHandler.removeCallbacks(checkGameDataIsLoaded);
        // check again in one second
        mHandler.postDelayed(checkGameDataIsLoaded, 1000);
    }

    /**
     * Polls every second until the portions, food and exercise singletons all report loaded, then
     * shows the play button. The labels data is not part of the check.
     */
    final Runnable checkGameDataIsLoaded = new Runnable(){

        @Override
        public void run(){
            if (PortionsGameModel.getInstance().isLoaded() && FoodManager.getInstance().isLoaded() &&
                    ExerciseManager.getInstance().isLoaded()) {
                //data has been loaded so we can now stop checking
                playNowBtn.setVisibility(View.VISIBLE);
            } else {
                //data has not been loaded yet so we need to check again in a while
                mHandler.removeCallbacks(checkGameDataIsLoaded);
                // check again in one second
                mHandler.postDelayed(checkGameDataIsLoaded, 1000);
                new StringBuilder().append("check game data is loaded ").
                        append(PortionsGameModel.getInstance().isLoaded()).append(" / ").append
                        (FoodManager.getInstance().isLoaded()).append(" /").append(ExerciseManager.getInstance().isLoaded());

            }
        }
    };

    /**
     * The arguments Bundle is empty, but its presence lets onHiddenChanged pass its null-arguments
     * check.
     */
    public static GameVideoFragment newInstance() {
        GameVideoFragment fragment = new GameVideoFragment();
        Bundle args = new Bundle(1);
        fragment.setArguments(args);
        return fragment;
    }

    public GameVideoFragment() {

    }

    /**
     * Remember to restart the clip loop when the fragment resumes
     */

    private void enableLoopOnResume(MediaPlayer mp){
        // Used as the prepared listener for the first clip; the MediaPlayer argument is unused.
        needToShowVideoLoopOnResume = true;
    }
    private static void setPlayerLooping(MediaPlayer mp){
        mp.setLooping(true);

    }
    /**
     * Runs when the first clip finishes. It swaps in the second clip, schedules random restarts
     * and drops the completion listener so this switch happens only once per first clip. The new
     * prepared listener makes the second clip loop.
     */
    private void onVideoCompleted( MediaPlayer mp){
        // switch from the first clip to the looping clip
        String videoId = "android.resource://" + ElmezaApplication.getInstance().getPackageName()
                + "/"
                + videoToPlay2;

        needToShowVideoLoopOnResume = false;
        rrVideo.setVideoURI(Uri.parse(videoId));
        myHandler.postDelayed(myRunnable, getRandomDelay());
        rrVideo.setOnCompletionListener(null);
        rrVideo.setOnPreparedListener( mediaPlayer-> setPlayerLooping(mediaPlayer) );
        startVideo();
    }

    private void onPlayNowClicked(View v)
    {
        // Storing the selection in LevelProgress lets onHiddenChanged restore it when this screen
        // is shown again.
        LevelProgress.getInstance().setCurrentLevel(loadLevel);
        LevelProgress.getInstance().setCurrentRound(loadRound);

        // Hides the video before the listener switches to the game screen.
        rrVideo.setAlpha(0f);

        mListener.setGameCallback(GameActivity.GameScreen.GAME);   // show game
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("Game Round", loadRound);
        properties.put("Game Level", loadLevel);
        AnalyticsManager.GameEvents.logStart(properties);

        // The result is ignored apart from keeping the Disposable; completion and errors do
        // nothing.
        viewModel.trackGameEvent(
                KrunchEvaluator.getInstance().findRedRaisinsKrunchId(loadLevel),
                "started").subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });

        new StringBuilder().append("id by level ").append(KrunchEvaluator.getInstance().findRedRaisinsKrunchId(loadLevel));
    }

    private void startVideoAfterDelay( int vidPostDelay)
    {
        // Visible but fully transparent until startVideoThread runs; any pending start is removed,
        // so repeated calls produce one start.
        rrVideo.setVisibility(View.VISIBLE);
        rrVideo.setAlpha(0f);
        videoHandler.removeCallbacks(startVideoThread);
        videoHandler.postDelayed(startVideoThread, vidPostDelay);
    }
    private void startVideo()
    {
        try
        {
            // Playback failures are printed and recorded to Crashlytics instead of being thrown.
            rrVideo.start();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void stopVideo()
    {
        try
        {
            rrVideo.stopPlayback();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns 500 ms plus a random share of 3000 ms, in the range 500 to under 3500. For example,
     * nextFloat 0.5 gives 500 + 1500 = 2000.
     */
    public long getRandomDelay(){
        return 500 + (long)(new Random().nextFloat() * (3000 - 0) + 0);
    }

    private void onLeftArrowClicked(View v)
    {
        retreatRound();
        // The maximum unlocked level and round go in as the bounds and the new selection as the
        // shown values, so the arrows hide at either end.
        updateLevelDisplay(LevelProgress.getInstance().getMaxLevel(), LevelProgress.getInstance().getMaxRound(), loadLevel, loadRound);
    }
    private void onRightArrowClicked(View v)
    {
        advanceRound();
        updateLevelDisplay(LevelProgress.getInstance().getMaxLevel(),LevelProgress.getInstance().getMaxRound(),loadLevel,loadRound);
    }

    /**
     * Moves the selection one round forward, then clamps it to what is unlocked. From level 1
     * round 4 it goes to level 2 round 1, but if the max level is 1 the level is pulled back to 1
     * while the round stays at 1. With max level 2 and max round 1, advancing from 2-1 gives 2-2,
     * which is clamped back to 2-1. The round is clamped only on the max level.
     */
    public void advanceRound()
    {
        // level 1 has 4 rounds, the other levels 3 rounds each
        if (loadLevel == 1)
        {
            if (loadRound == 4)
            {
                loadLevel++;
                loadRound = 1;
            }
            else
            {
                loadRound++;
            }
        }
        else
        {
            if (loadRound == 3)
            {
                loadLevel++;
                loadRound = 1;
            }
            else
            {
                loadRound++;
            }
        }

        // next level needs to be unlocked
        if (loadLevel > LevelProgress.getInstance().getMaxLevel()) {
            loadLevel = LevelProgress.getInstance().getMaxLevel();
        }
        if (loadRound > LevelProgress.getInstance().getMaxRound() && loadLevel ==
                LevelProgress.getInstance().getMaxLevel())
            loadRound = LevelProgress.getInstance().getMaxRound();

    }

    /**
     * Moves back one round, wrapping to the last round of the previous level. Level 2 round 1
     * gives level 1 round 4, and level 3 round 1 gives level 2 round 3. From level 1 round 1 the
     * level drops to 0, so the round first becomes 3 and then both are reset to 1.
     */
    public void retreatRound()
    {
        if (loadRound > 1)
        {
            loadRound--;
        }
        else // move to previous level
        {
            loadLevel--;
            if (loadLevel == 1) // has 4 rounds
            {
                loadRound = 4;
            }
            else  // has 3 rounds
            {
                loadRound = 3;
            }
        }

        // can't go further back
        if (loadLevel == 0) {
            loadLevel = 1;
            loadRound = 1;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * loadedLevel and loadedRound are the furthest unlocked position; newLevel and newRound are
     * the one shown. Each call also restarts the data poll, which can show the play button but
     * never hides it.
     */
    public void updateLevelDisplay(int loadedLevel, int loadedRound, int newLevel, int newRound)
    {

        String levelText = "";
        String levelScoreText = "";

        // check game data is loaded
        restartDataCheck();

        levelText = String.format(getResources().getString(R.string
                        .rr_level_round_format),
                String.valueOf(newLevel), String.valueOf(newRound));
        rrLevelText.setText(levelText);

        // Scores are looked up for game 0, and the threshold comes from getAwardThreshold(0, 0)
        // for every round. A missing record or one below the threshold leaves the score text
        // empty.
        GameScoreManager.ScoreRecord record = GameScoreManager
                .getInstance().getScoreForRound(0,newLevel,newRound);
        int minimumScore = GameScoreManager.getInstance().getAwardThreshold(0, 0);

        // show the score only when it reaches the minimum
        if (record != null && record.score >= minimumScore)
        {
            levelScoreText = String.format(getResources().getString(R
                            .string.rr_round_text_score),
                    GameScoreManager.getInstance().formatScore(record.score));

        }

        rrLevelScoreText.setText(levelScoreText);

        // only the first round is unlocked: hide both arrows
        if (loadedLevel == 1  && loadedRound == 1)
        {
            rrLevelLeftArrow.setVisibility(View.INVISIBLE);
            rrLevelRightArrow.setVisibility(View.INVISIBLE);
        }
        else
        {
            // 1 - 1
            if (newLevel == 1 && newRound == 1)
            {
                rrLevelLeftArrow.setVisibility(View.INVISIBLE);
                rrLevelRightArrow.setVisibility(View.VISIBLE);
            }
            else
            // max
            if (newLevel == loadedLevel && newRound == loadedRound)
            {
                rrLevelLeftArrow.setVisibility(View.VISIBLE);
                rrLevelRightArrow.setVisibility(View.INVISIBLE);
            }
            else
            // everything else
            {
                rrLevelLeftArrow.setVisibility(View.VISIBLE);
                rrLevelRightArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // save callback listener
        mListener = (GameListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so the same ViewModel instance is returned across configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(GameEventViewModel.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState){
        view = inflater.inflate(R.layout.game_video_rr_layout, container, false);

        // two-coloured game description
        KBTextView tv = view.findViewById(R.id.txtView_game_desc);
        // The two description strings are joined in one TextView, each coloured over its full
        // length.
        Spannable wordToSpan = new SpannableString( getString(R.string.rr_game_desc1));
        wordToSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#DD5867")), 0, wordToSpan.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(wordToSpan);

        Spannable wordToSpan2 = new SpannableString(getString(R.string.rr_game_desc2));
        wordToSpan2.setSpan(new ForegroundColorSpan
                (Color.parseColor("#F57460")), 0, wordToSpan2.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(wordToSpan2);

        rrVideo = view.findViewById(R.id.video_rr);

        // keep the video hidden until it starts playing
        rrVideo.setAlpha(0f);
        String videoId = "android.resource://" + ElmezaApplication.getInstance().getPackageName
                () + "/" + videoToPlay1 ;
        rrVideo.setVideoURI(Uri.parse(videoId));
        rrVideo.setOnPreparedListener(mediaPlayer -> enableLoopOnResume(mediaPlayer));
        rrVideo.setOnCompletionListener(mediaPlayer -> onVideoCompleted(mediaPlayer));

        playNowBtn = view.findViewById(R.id.btn_play_now_rr);
        playNowBtn.setVisibility(View.GONE);
        playNowBtn.setOnClickListener(v -> onPlayNowClicked(v));

        rrLevelText = view.findViewById(R.id.level_label_id_rr);
        rrLevelScoreText = view.findViewById(R.id.scoreRdt_rr);
        rrLevelLeftArrow = view.findViewById(R.id.level_rr_left_arrow);
        rrLevelLeftArrow.setOnClickListener(v -> onLeftArrowClicked(v));
        rrLevelRightArrow = view.findViewById(R.id.level_rr_right_arrow);
        rrLevelRightArrow.setOnClickListener(v -> onRightArrowClicked(v));

        // load existing progress

        if (GameFragment.getInstance() == null) {
            GameFragment.newInstance();
            GameFragment.getInstance().initGames(); // make sure scores initialized
        }

        // The best record for game 0 sets both the maximum and the current position. Without one,
        // everything starts at level 1 round 1.
        GameScoreManager.ScoreRecord record =
                GameScoreManager.getInstance().getBestScore(0);
        if (record != null)  // might be null if not played
        {
            LevelProgress.getInstance().setMaxLevel(record.level);
            LevelProgress.getInstance().setCurrentLevel(record.level);
            LevelProgress.getInstance().setMaxRound(record.round);
            LevelProgress.getInstance().setCurrentRound(record.round);
            loadLevel =  record.level;
            loadRound = record.round;

        }
        else // no records, not set previously
        {
            LevelProgress.getInstance().setMaxLevel(1);
            LevelProgress.getInstance().setCurrentLevel(1);
            LevelProgress.getInstance().setMaxRound(1);
            LevelProgress.getInstance().setCurrentRound(1);
            loadLevel =  1;
            loadRound = 1;
        }

        updateLevelDisplay(LevelProgress.getInstance().getMaxLevel(),LevelProgress.getInstance().getMaxRound(),loadLevel,loadRound);

        // need time for media to prepare - otherwise seeing flashes
        startVideoAfterDelay(VIDEO_PRE_DELAY);

        // The blank view covers the video while it starts, so its black first frame is not seen.
        blankViewToHideVideoBlackFlash = view.findViewById(R.id.view_blank_to_hide_black_flash);
        blankViewToHideVideoBlackFlash.setVisibility(View.VISIBLE);
        needToShowBlankViewOnSuspend = false;

        // reset data
        FoodManager.getInstance().setData(ChatStorage.loadRrFoods());
        PortionsGameModel.getInstance().setData(ChatStorage.loadRrPortions());
        ExerciseManager.getInstance().setData(ChatStorage.loadRrExercises());
        LabelsGameModel.getInstance().setData(ChatStorage.loadRrLabels());

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);

        // When hidden, or when getArguments() is null, only the video is hidden and nothing is restarted.
        if (hidden || getArguments() == null)
        {
            if (rrVideo != null) {
                rrVideo.setVisibility(View.INVISIBLE);
            }
            return;
        }

        // Coming back from the game: the video is reset to transparent and stopped, and the
        // selection is reloaded from LevelProgress. Any pending loop restart is cancelled before
        // the first clip is reloaded and started after the usual delay.
        if (GameFragment.getInstance() != null)
        {
            // reset to hidden and stop, then restart the clip on coming back to this view
            rrVideo.setAlpha(0f);
            stopVideo();

            loadLevel = LevelProgress.getInstance().getCurrentLevel();
            loadRound = LevelProgress.getInstance().getCurrentRound();
            updateLevelDisplay(LevelProgress.getInstance().getMaxLevel(),LevelProgress.getInstance().getMaxRound(),loadLevel,loadRound);
            String videoId = "android.resource://" + getActivity().getPackageName() + "/" + videoToPlay1 ;
            myHandler.removeCallbacks(myRunnable);
            rrVideo.setVideoURI(Uri.parse(videoId));
            rrVideo.setOnPreparedListener(mediaPlayer -> enableLoopOnResume(mediaPlayer));
            rrVideo.setOnCompletionListener(mediaPlayer -> onVideoCompleted(mediaPlayer));
            startVideoAfterDelay( VIDEO_PRE_DELAY);
        }
    }
    @Override
    public void onResume()
    {
        super.onResume();

        // Only on resumes after the first, where onStop put the cover back up, is the cover
        // removed here at once.
        if (needToShowBlankViewOnSuspend)
        {
            blankViewToHideVideoBlackFlash.setVisibility(View.GONE);
        }

        // The loop is restarted 500 ms after resuming, either after a stop or once the first clip
        // has been prepared but not yet finished.
        if(needToShowVideoLoopOnResume){
            needToShowVideoLoopOnResume = false;
            myHandler.postDelayed(myRunnable, 500);
        }

        needToShowBlankViewOnSuspend = true;

        AnalyticsManager.GameEvents.logIntroScreen();
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Puts the cover back and cancels the loop and the data poll. The flag makes onResume
        // restart the loop; the delayed first start on videoHandler is not cancelled here.
        blankViewToHideVideoBlackFlash.setVisibility(View.VISIBLE);
        myHandler.removeCallbacks(myRunnable);
        needToShowVideoLoopOnResume = true;
        if (checkGameDataIsLoaded != null)
            mHandler.removeCallbacks(checkGameDataIsLoaded);
    }
}
