/*
 * Shows the outcome of a finished round and waits for a tap to continue. onCreate reads success,
 * level and round from the arguments. onCreateView compares the round score with the stored record
 * to choose the score format and award title, writes the messages, and plays a raw video chosen by
 * outcome and round. When the video ends or fails to start, a Handler fades the texts in over
 * about a second while fading the video out. The first forwarded tap after the view is built loads
 * the next level's data on success and tells the activity's GameListener to start a game.
 */
package org.elmeza.ui.fragments.games;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.elmeza.R;
import org.elmeza.interfaces.GameListener;
import org.elmeza.interfaces.KeyboardAwareFragment;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.managers.krunch.KrunchEvaluator;
import org.elmeza.models.games.ExerciseManager;
import org.elmeza.models.games.FoodManager;
import org.elmeza.models.games.GameScoreManager;
import org.elmeza.models.games.LabelsGameModel;
import org.elmeza.models.games.LevelProgress;
import org.elmeza.models.games.PortionsGameModel;

public class GameResultFragment extends KeyboardAwareFragment implements TouchHandler {

    /**
     * The attached context, cast in onAttach; a host that does not implement GameListener fails
     * there with ClassCastException.
     */
    private GameListener mListener;

    /**
     * Set at the end of onCreateView; onTouch ignores every touch until then.
     */
    boolean viewinitialized;
    TextView successTitle;
    TextView primText;
    TextView secText;
    TextView score;
    boolean success;
    int completedLevel;
    int completedRound;
    VideoView rrScoreVideo;
    TextView rrScoreTapAnywhereText;
    ImageView rrScoreTapAnywhereIcon;

    final Handler myHandler = new Handler();
    /**
     * Shared opacity of the text controls, rising from 0 to about 1.
     */
    float currentControlAlpha;


    public GameResultFragment() {
    }

    /**
     * Each run raises the texts by 0.1. While they are at most 0.75 it sets the video to the
     * complement, so after three runs the texts are at 0.3 and the video at 0.7. The video
     * therefore stops near 0.3 rather than vanishing. Runs repeat every 100 ms until alpha reaches
     * 1, about ten runs.
     */
    final Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            currentControlAlpha += 0.1;
            successTitle.setAlpha(currentControlAlpha);
            primText.setAlpha(currentControlAlpha);
            secText.setAlpha(currentControlAlpha);
            score.setAlpha(currentControlAlpha);
            rrScoreTapAnywhereText.setAlpha(currentControlAlpha);
            rrScoreTapAnywhereIcon.setAlpha(currentControlAlpha);

            if (currentControlAlpha <= 0.75) {
                float a = 1.0f - currentControlAlpha;
                rrScoreVideo.setAlpha(a);
            }

            if (currentControlAlpha < 1.0f) {
                myHandler.postDelayed(this, 100);
            }
        }
    };

    /**
     * The fade starts 100 ms after playback finishes, so the texts stay hidden while the video
     * plays.
     */
    private void onVideoCompleted(MediaPlayer mediaPlayer) {
        myHandler.postDelayed(myRunnable, 100);
    }
    View view;
    /**
     * onCreate reads these three keys, so the fragment must be created through this method.
     */
    public static GameResultFragment newInstance(boolean success, int levelCompleted, int roundCompleted) {
        GameResultFragment fragment = new GameResultFragment();
        Bundle args = new Bundle();
        args.putBoolean("success", success);
        args.putInt("completedLevel", levelCompleted);
        args.putInt("completedRound", roundCompleted);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (GameListener) context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        success = getArguments().getBoolean("success");
        completedLevel = getArguments().getInt("completedLevel");
        completedRound = getArguments().getInt("completedRound");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_game_result, container, false);
        successTitle = view.findViewById(R.id.rrScoreTitle);
        primText = view.findViewById(R.id.rrResultMessage);
        secText = view.findViewById(R.id.rrResultMessageSub);
        score = view.findViewById(R.id.rrResultScore);
        rrScoreTapAnywhereText = view.findViewById(R.id.rrScoreTapAnywhereText);
        rrScoreTapAnywhereIcon = view.findViewById(R.id.rrScoreTapAnywhereIcon);

        // Every text starts fully transparent; myRunnable fades them in later.
        currentControlAlpha = 0;
        successTitle.setAlpha(0);
        primText.setAlpha(currentControlAlpha);
        secText.setAlpha(currentControlAlpha);
        score.setAlpha(currentControlAlpha);
        rrScoreTapAnywhereText.setAlpha(currentControlAlpha);
        rrScoreTapAnywhereIcon.setAlpha(currentControlAlpha);

        // This local score shadows the TextView field, hence this.score below. Slot 0 holds the
        // round just played and r the stored record for this level and round. When they are equal,
        // for example both 120, the run counts as the best score and gets the best-score format.
        int score = GameScoreManager.getInstance().getRoundScore(0);
        GameScoreManager.ScoreRecord r = GameScoreManager.getInstance().getScoreForRound(0, completedLevel, completedRound);
        boolean isBestScore = false;
        if (r.score == score) {
            this.score.setText(String.format(getString(R.string.rrScoreFormat), GameScoreManager.getInstance().formatScore(score)));
            isBestScore = true;
        } else {
            this.score.setText(String.format(getString(R.string.rrScoreFormatB), GameScoreManager.getInstance().formatScore(score)));
        }

        // The tier comes from the stored record, not from this run's score. Values -1 to 2 select
        // a title, and any other value keeps the layout's text.
        int tier = GameScoreManager.getInstance().getAwardTierForScore(0,
                r.score);

        switch (tier) {
            case -1:
                successTitle.setText(R.string.rrResultMsg);
                break;
            case 0:
                successTitle.setText(R.string.rrResultMsgBr);
                break;
            case 1:
                successTitle.setText(R.string.rrResultMsgSl);
                break;
            case 2:
                successTitle.setText(R.string.rrResultMsgGd);
                break;
        }

        // Level 1 has four rounds and every other level three. So level 1 round 3 is not final and
        // reports round 3 of 4, while level 2 round 3 is final.
        boolean onFinalRound = false;
        if (completedLevel == 1) {
            if (completedRound == 4) {
                onFinalRound = true;
            }
        } else {
            if (completedRound == 3) {
                onFinalRound = true;
            }
        }

        int maxRounds = 3;
        if (completedLevel == 1) {
            maxRounds = 4;
        }
        // Cleared first so only the branch below decides what shows; a final round that is not a
        // best score shows neither line.
        primText.setText("");
        secText.setText("");
        if (!onFinalRound) {
            if (!success) {
                primText.setText(R.string.tryagain);
            } else {
                primText.setText(String.format(getString(R.string.youvecompletedround), String.valueOf(completedRound), String.valueOf(maxRounds)));
                secText.setText(R.string.trychallenging);
            }
        } else {
            if (isBestScore) {
                // Krunches are awarded only on a best score in a final round, and only when the
                // level's award tier is not -1.
                if (GameScoreManager.getInstance().getAwardTier(0, completedLevel) == -1) {
                    secText.setText(R.string.rrNoKrunchesIn);
                } else {
                    secText.setText(R.string.rrKrunchesIn);
                    KrunchEvaluator.getInstance().awardRedRaisinsKrunches(completedLevel);
                }
            }
        }
        int res = 0;
        // The clip follows the stored record's round and level rather than completedRound. Rounds
        // 1 and 2 have their own clips, round 3 of level 1 has the labels clip, and every other
        // combination falls to the last branch.
        if (success) {
            if (r.round == 1) {
                res = R.raw.rr_perf_fruitsveg;
            } else if (r.round == 2) {
                res = R.raw.rr_perf_sugar;
            } else if (r.round == 3 && r.level == 1) {
                res = R.raw.rr_perf_labels;
            } else {
                res = R.raw.rr_perf_portions;
            }
        } else {
            if (r.round == 1) {
                res = R.raw.rr_fail_fruitsveg;
            } else if (r.round == 2) {
                res = R.raw.rr_fail_sugar;
            } else if (r.round == 3 && r.level == 1) {
                res = R.raw.rr_fail_labels;
            } else {
                res = R.raw.rr_fail_parts;
            }
        }

        rrScoreVideo = view.findViewById(R.id.rrScoreVideo);
        // Transparent background with the surface ordered on top, so the video draws above the
        // layout while it plays.
        rrScoreVideo.setBackgroundColor(0x00000000);
        rrScoreVideo.setVisibility(View.VISIBLE);
        rrScoreVideo.setZOrderOnTop(true);
        rrScoreVideo.setAlpha(1.0f);
        rrScoreVideo.setOnCompletionListener(mp -> onVideoCompleted(mp));
        try {
            // The video is addressed as a raw resource of this package by its numeric id.
            String uriPath = "android.resource://" + requireContext().getPackageName() + "/" + res;
            Uri video = Uri .parse(uriPath);
            rrScoreVideo.setVideoURI(video);
            rrScoreVideo.start();

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            rrScoreVideo.setVisibility(View.INVISIBLE);
            myHandler.postDelayed(myRunnable, 100);
        }
        viewinitialized = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes when the fragment comes back; null means onCreateView has not run yet.
        // A failure takes the same fallback as in onCreateView.
        if (rrScoreVideo != null) {
            try {
                rrScoreVideo.start();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                rrScoreVideo.setVisibility(View.INVISIBLE);
                myHandler.postDelayed(myRunnable, 100);
            }
        }
    }



    /**
     * Only ACTION_DOWN is handled. On success, each source the level now current uses is reloaded
     * where its check returns null, passing false where GameFragment.initGames passes true; level
     * 1 and below have no branch. The host and the activity are then told a game starts, and the
     * video is stopped and hidden.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!viewinitialized) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (success) {
                if (LevelProgress.getInstance().getCurrentLevel() == 2) {
                    if (FoodManager.getInstance().getDataEasy() == null) {
                        FoodManager.getInstance().clearData();
                        FoodManager.getInstance().loadData(false, true);
                    }
                    if (PortionsGameModel.getInstance().getPortions() == null) {
                        PortionsGameModel.getInstance().clearPortions();
                        PortionsGameModel.getInstance().loadPortions(false);
                    }
                } else if (LevelProgress.getInstance().getCurrentLevel() == 3) {
                    if (ExerciseManager.getInstance().getDataEasy() == null) {
                        ExerciseManager.getInstance().clearData();
                        ExerciseManager.getInstance().loadData(false);
                    }
                } else if (LevelProgress.getInstance().getCurrentLevel() == 4) {
                    if (LabelsGameModel.getInstance().getDataEasy() == null) {
                        LabelsGameModel.getInstance().clearData();
                        LabelsGameModel.getInstance().loadData(false);
                    }
                } else if (LevelProgress.getInstance().getCurrentLevel() > 4) {
                    if (FoodManager.getInstance().getDataEasy() == null) {
                        FoodManager.getInstance().clearData();
                        FoodManager.getInstance().loadData(false, true);
                    }
                    if (PortionsGameModel.getInstance().getPortions() == null) {
                        PortionsGameModel.getInstance().clearPortions();
                        PortionsGameModel.getInstance().loadPortions(false);
                    }
                    if (ExerciseManager.getInstance().getDataEasy() == null) {
                        ExerciseManager.getInstance().clearData();
                        ExerciseManager.getInstance().loadData(false);
                    }
                    if (LabelsGameModel.getInstance().getDataEasy() == null) {
                        LabelsGameModel.getInstance().clearData();
                        LabelsGameModel.getInstance().loadData(false);
                    }
                }
            }
            GameFragment.getInstance().onResultDismissed();
            mListener.onGameStarted();
            try {
                // Stopping playback can throw; the error is only reported, so the tap still hides
                // the video.
                rrScoreVideo.stopPlayback();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            rrScoreVideo.setVisibility(View.INVISIBLE);
            rrScoreVideo.setAlpha(0);
            return true;
        }
        return false;
    }


    @Override
    public TouchHandler getNextHandler() {
        return this;
    }
}
