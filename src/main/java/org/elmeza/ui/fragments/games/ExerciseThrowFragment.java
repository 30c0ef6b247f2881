/*
 * A timed quiz round where the player flings image tiles off the screen. loadNextRound picks two
 * different exercises, shows the first on tiles 0 and 4 and the second on tiles 1 to 3, and marks
 * the tiles of a randomly chosen correct item in correctAnswer. Each tile's touch listener turns a
 * drag into a unit direction, and throwTile counts the tile as correct or incorrect. Once every
 * tile of one group has been thrown, reportAnswer hands a feedback handler to the current game.
 * Until then, myRunnable moves every thrown tile by its vector about 30 times a second.
 */
package org.elmeza.ui.fragments.games;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.elmeza.R;
import org.elmeza.database.entities.RRExercise;
import org.elmeza.interfaces.KeyboardAwareFragment;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.models.games.ExerciseManager;
import org.elmeza.models.games.GameSession;

public class ExerciseThrowFragment extends KeyboardAwareFragment implements TouchHandler {
    String workoutType;
    TextView rrExerciseThrowTitle;
    View view;

    RelativeLayout[] rrExerciseThrowRelativeLayout = new RelativeLayout[5];
    ImageView[] rrExerciseThrow = new ImageView[5];

    RRExercise item1;
    RRExercise item2;

    RRExercise correctItem;
    /**
     * Per tile, true when the tile shows correctItem; loadNextRound sets it, and throwTile counts
     * both groups from it.
     */
    boolean[] correctAnswer = new boolean[5];
    /**
     * Report index (1 for item1, 2 for item2) passed to reportAnswer when every correct tile has
     * been thrown; incorrectIndex is the same for the other group.
     */
    int correctIndex;
    int incorrectIndex;

    int numCorrect;
    int numIncorrect;

    /**
     * Raw screen position of the last ACTION_DOWN, used as the start of the drag vector on
     * ACTION_UP.
     */
    int dragOrigx;
    int dragOrigy;
    /**
     * Threshold on |dx| + |dy| in pixels; shorter drags are treated as taps and nothing is thrown.
     */
    static final float minDragMove = 20;
    static final int NUM_EXERCISE_TILES = 5;
    /**
     * Pixels a thrown tile moves per frame along its unit direction.
     */
    static final float THROW_STRENGTH = 180;

    Handler throwHandler = new Handler();
    /**
     * Indexed by 0-based tile: the view in flight (null when not thrown), its per-frame offset,
     * and the layout params saved in onCreateView so loadNextRound can put the tile back.
     */
    View[] thrown = new View[NUM_EXERCISE_TILES];
    ThrowVector[] thrownVectors = new ThrowVector[NUM_EXERCISE_TILES];
    ViewGroup.LayoutParams[] tileLayoutParams = new ViewGroup.LayoutParams[NUM_EXERCISE_TILES];

    /**
     * Per frame, each thrown tile's new position is its current left/top plus its vector; for
     * example, a vector of (180, 0) moves a tile 180 px right on each tick. The callback is
     * removed before reposting so only one chain of frames runs, and it keeps reposting until
     * throwTile removes it at the end of a round.
     */
    final Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < NUM_EXERCISE_TILES; i++)
                if (thrown[i] != null) {
                    int newX = (int) (thrown[i].getLeft() + thrownVectors[i].x);
                    int newY = (int) (thrown[i].getTop() + thrownVectors[i].y);
                    // The margins are built from the current on-screen position, so each frame
                    // adds to wherever the tile was last laid out.
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(thrown[i].getLayoutParams());
                    params.setMargins(newX, newY, newX + thrown[i].getWidth(), newY + thrown[i].getHeight());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(params);
                    thrown[i].setLayoutParams(layoutParams);
                    thrown[i].invalidate();

                }

            //removecallback beforepostattime
            throwHandler.removeCallbacks(myRunnable);
            // Repeat this at every frame
            throwHandler.postDelayed(myRunnable, 1000 / 30);
        }
    };

    /**
     * These wrappers fix the 1-based tile number for each of the five listeners set in
     * onCreateView.
     */
    private boolean onTileTouch1(View v, MotionEvent mEvent) {
        return this.onTileTouch(v, mEvent, 1);
    }

    private boolean onTileTouch2(View v, MotionEvent mEvent) {
        return this.onTileTouch(v, mEvent, 2);
    }

    private boolean onTileTouch3(View v, MotionEvent mEvent) {
        return this.onTileTouch(v, mEvent, 3);
    }

    private boolean onTileTouch4(View v, MotionEvent mEvent) {
        return this.onTileTouch(v, mEvent, 4);
    }

    private boolean onTileTouch5(View v, MotionEvent mEvent) {
        return this.onTileTouch(v, mEvent, 5);
    }


    /**
     * Uses raw screen coordinates, so the drag is measured the same way even as the tile itself
     * moves. Returns true for every action, which keeps ACTION_UP coming to this listener after
     * ACTION_DOWN.
     */
    public boolean onTileTouch(View v, MotionEvent mEvent, int tile) {
        int xPixels = (int) mEvent.getRawX();
        int yPixels = (int) mEvent.getRawY();

        int action = mEvent.getAction();

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                dragOrigx = xPixels;
                dragOrigy = yPixels;
                break;

            case MotionEvent.ACTION_UP:
                float releaseX = (xPixels - dragOrigx);
                float releaseY = (yPixels - dragOrigy);
                float dist = (float) Math.sqrt((releaseX * releaseX) + (releaseY * releaseY));
                // Example: a drag of (12, 9) gives 21 > 20, dist = 15 and direction (0.8, 0.6).
                // Passing the threshold means dist > 0, so the division is always defined.
                if (Math.abs(releaseX) + Math.abs(releaseY) > minDragMove) {
                    // Throw the tile along the normalized drag direction
                    this.throwTile(v, tile - 1, releaseX / dist, releaseY / dist);
                }
                break;

            default:
                break;

        }
        return true;
    }

    /**
     * index 1 stands for the item1 group and 2 for item2; the answer counts as good only when that
     * group holds correctItem.
     */
    private void reportAnswer(int index) {

        boolean good = false;

        if (index == 1) {
            good = correctItem == item1;
        } else {
            good = correctItem == item2;
        }

        // Installs the feedback handler only if a ResultFragment is not already the current
        // handler, so a later completion cannot replace a result already on show.
        if (GameFragment.getInstance().currentGame.getTouchHandler() == null || GameFragment.getInstance().currentGame.getTouchHandler().getClass() != ResultFragment.class) {
            GameFragment.getInstance().currentGame.setTouchHandler(GameSession.getInstance().startSetupFragmentWithTitles(good,
                    String.format(getString(R.string.exercise_rrthrow_feedback),
                            workoutType),
                    correctItem.getItem(),
                    index == 1 ? item1.getImage() : item2.getImage()));
        }

    }

    /**
     * Counts the throw before animating it. The throw that completes a group stops the animation
     * and reports, and that last tile is not moved. Example: with item2 correct there are three
     * correct tiles, so the third correct throw reports correctIndex 2, while the second incorrect
     * throw reports incorrectIndex 1.
     */
    public void throwTile(View v, int tile, float angleX, float angleY) {

        if (this.correctAnswer[tile]) {
            numCorrect++;

            int numCorrectNeeded = 0;
            for (int i = 0; i < correctAnswer.length; i++) {
                if (correctAnswer[i])
                    numCorrectNeeded++;
            }
            if (numCorrect == numCorrectNeeded) {
                throwHandler.removeCallbacks(myRunnable);
                reportAnswer(correctIndex);
                return;
            }
        } else {
            numIncorrect++;

            int numIncorrectNeeded = 0;
            for (int i = 0; i < correctAnswer.length; i++) {
                if (!correctAnswer[i])
                    numIncorrectNeeded++;
            }

            if (numIncorrect == numIncorrectNeeded) {
                throwHandler.removeCallbacks(myRunnable);
                reportAnswer(incorrectIndex);
                return;
            }
        }


        thrown[tile] = v;
        // The unit direction times THROW_STRENGTH gives the per-frame pixel offset; (0.8, 0.6)
        // becomes (144, 108).
        thrownVectors[tile] = new ThrowVector(angleX * THROW_STRENGTH, angleY * THROW_STRENGTH);
        throwHandler.removeCallbacks(myRunnable);
        // Restarts the frame loop almost at once, and removes any pending frame first so the loop
        // is not doubled.
        throwHandler.postDelayed(myRunnable, (long) (1));

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Clears any tiles still marked in flight so the frame loop moves nothing left over from
        // an earlier view.
        view = inflater.inflate(R.layout.fragment_rrexercisethrow, container, false);

        for (int i = 0; i < thrown.length; i++)
            thrown[i] = null;

        rrExerciseThrowRelativeLayout[0] = view.findViewById(R.id.rrExerciseThrowRelativeLayout1);
        rrExerciseThrow[0] = view.findViewById(R.id.rrExerciseThrowImage1);
        rrExerciseThrowRelativeLayout[0].setOnTouchListener((view, motionEvent) -> onTileTouch1(view, motionEvent));
        correctAnswer[0] = false;

        rrExerciseThrowRelativeLayout[1] = view.findViewById(R.id.rrExerciseThrowRelativeLayout2);
        rrExerciseThrow[1] = view.findViewById(R.id.rrExerciseThrowImage2);
        rrExerciseThrowRelativeLayout[1].setOnTouchListener((view, motionEvent) -> onTileTouch2(view, motionEvent));
        correctAnswer[1] = false;

        rrExerciseThrowRelativeLayout[2] = view.findViewById(R.id.rrExerciseThrowRelativeLayout3);
        rrExerciseThrow[2] = view.findViewById(R.id.rrExerciseThrowImage3);
        rrExerciseThrowRelativeLayout[2].setOnTouchListener((view, motionEvent) -> onTileTouch3(view, motionEvent));
        correctAnswer[2] = false;

        rrExerciseThrowRelativeLayout[3] = view.findViewById(R.id.rrExerciseThrowRelativeLayout4);
        rrExerciseThrow[3] = view.findViewById(R.id.rrExerciseThrowImage4);
        rrExerciseThrowRelativeLayout[3].setOnTouchListener((view, motionEvent) -> onTileTouch4(view, motionEvent));
        correctAnswer[3] = false;

        rrExerciseThrowRelativeLayout[4] = view.findViewById(R.id.rrExerciseThrowRelativeLayout5);
        rrExerciseThrow[4] = view.findViewById(R.id.rrExerciseThrowImage5);
        rrExerciseThrowRelativeLayout[4].setOnTouchListener((view, motionEvent) -> onTileTouch5(view, motionEvent));
        correctAnswer[4] = false;


        // Keeps each tile's starting layout so loadNextRound can return thrown tiles to place.
        for (int i = 0; i < NUM_EXERCISE_TILES; i++)
            tileLayoutParams[i] = rrExerciseThrowRelativeLayout[i].getLayoutParams();

        rrExerciseThrowTitle = view.findViewById(R.id.rrExerciseThrowTitle);
        numCorrect = 0;
        numIncorrect = 0;

        // The tiles, image views and title must be bound before loadNextRound, which writes to all
        // of them.
        GameFragment.getInstance().startTimer(20.0f);
        loadNextRound();

        return view;
    }

    /**
     * Builds feedback that reports the round as wrong and shows the correct item's name and image.
     */
    @Override
    public TouchHandler getNextHandler() {
        return GameSession.getInstance().startSetupFragmentWithTitles(false,
                String.format(getString(R.string.exercise_rrthrow_feedback),
                        workoutType),
                correctItem.getItem(),
                correctItem.getImage());

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false so touches are not consumed here; each tile handles its own touches
        // through its listener.
        return false;
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // Whenever the fragment is marked not visible, a fresh round is prepared for its next
        // showing.
        if (!visible) {
            loadNextRound();
        }
    }

    public void loadNextRound() {
        item1 = ExerciseManager.getInstance().getRandomExercise();
        // Excluding item1's answer keeps the two exercises different, so the two groups of tiles
        // can be told apart.
        item2 = ExerciseManager.getInstance().getRandomExerciseExcluding(item1.getAnswer());
        // The copy tiles stay hidden until the source image has loaded and its bitmap has been
        // copied into them.
        rrExerciseThrow[4].setVisibility(View.INVISIBLE);
        rrExerciseThrow[3].setVisibility(View.INVISIBLE);
        rrExerciseThrow[2].setVisibility(View.INVISIBLE);

        Picasso.get().load(item1.getImage()).into(rrExerciseThrow[0], new Callback() {
                    @Override
                    public void onSuccess() {
                        // Tile 4 reuses tile 0's loaded bitmap instead of loading item1's image a
                        // second time; this cast needs Picasso to have set a BitmapDrawable.
                        rrExerciseThrow[4].setImageBitmap(((BitmapDrawable) rrExerciseThrow[0].getDrawable()).getBitmap());
                        rrExerciseThrow[4].invalidate();
                        rrExerciseThrow[4].setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });

        // Tiles 2 and 3 copy tile 1's bitmap after it loads. On error they stay invisible.
        Picasso.get().load(item2.getImage()).into(rrExerciseThrow[1], new Callback() {
                    @Override
                    public void onSuccess() {
                        rrExerciseThrow[2].setImageBitmap(((BitmapDrawable) rrExerciseThrow[1].getDrawable()).getBitmap());
                        rrExerciseThrow[2].invalidate();
                        rrExerciseThrow[2].setVisibility(View.VISIBLE);
                        rrExerciseThrow[3].setImageBitmap(((BitmapDrawable) rrExerciseThrow[1].getDrawable()).getBitmap());
                        rrExerciseThrow[3].invalidate();
                        rrExerciseThrow[3].setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });

        for (int i = 0; i < correctAnswer.length; i++)
            correctAnswer[i] = false;

        // Puts each thrown tile back at its saved layout and clears its in-flight slot.
        for (int i = 0; i < thrown.length; i++)
            if (thrown[i] != null) {
                thrown[i].setLayoutParams(tileLayoutParams[i]);
                thrown[i] = null;
            }

        numCorrect = 0;
        numIncorrect = 0;

        correctItem = item1;
        RRExercise alsoShownItem = item2;
        // Random 50/50 choice of the correct item. If item2 is correct, tiles 1 to 3 are correct
        // and report 2 when all thrown; otherwise tiles 0 and 4 are correct and report 1.
        if (Math.random() < 0.5) {
            correctItem = item2;
            alsoShownItem = item1;
            correctAnswer[1] = true;
            correctAnswer[2] = true;
            correctAnswer[3] = true;
            correctIndex = 2;
            incorrectIndex = 1;
        } else {
            correctAnswer[0] = true;
            correctAnswer[4] = true;
            correctIndex = 1;
            incorrectIndex = 2;
        }

        // The intensity comparison of the two items fills the question title here and, through the
        // same field, the feedback text in reportAnswer.
        workoutType = ExerciseManager.getInstance().compareIntensity(correctItem, alsoShownItem);
        rrExerciseThrowTitle.setText(String.format(this.getContext().getString(R.string.exercise_rrthrow_text),
                workoutType));
    }

    /**
     * Per-frame pixel offset of one thrown tile, read by myRunnable.
     */
    public class ThrowVector {
        float x;
        float y;

        public ThrowVector(float _x, float _y) {
            this.x = _x;
            this.y = _y;
        }
    }

}
