package org.elmeza.ui.fragments.games;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.elmeza.R;
import org.elmeza.database.entities.RRExercise;
import org.elmeza.interfaces.KeyboardAwareFragment;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.models.games.ExerciseManager;
import org.elmeza.models.games.GameSession;

/**
 * Touches on the meter background turn the lever and pick one of three answers: left, centre or
 * right. These are matched against the exercise's level index 0, 1 or 2.
 */
public class MeterGameFragment extends KeyboardAwareFragment implements TouchHandler {

    View view;
    //UI Elements
    ImageView rrExerciseMeterBG;
    ImageView rrExerciseMeterLever;
    ImageView rrExerciseMeterImage;
    TextView rrExerciseMeterTitle;

    //direction of the last drag: 0 = none, 1 = left, 2 = right
    int movedMeter = 0;

    //value for current rotation
    float currentRotation = 0;

    //value set on user touch; used to define where user started touch
    float dragTouchX, dragTouchY;


    /**
     * onCreateView override for lifecycle event, inflates layout, and hooks up event handlers
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rr_exercise_meter, container, false);

        //hook up elements in the xml
        rrExerciseMeterTitle = view.findViewById(R.id.rrExerciseMeterTitle);
        rrExerciseMeterImage =   view.findViewById(R.id.rrExerciseMeterImage);
        rrExerciseMeterBG      = view.findViewById(R.id.rrExerciseMeterBG);
        currentRotation = 0;
        rrExerciseMeterLever = view.findViewById(R.id.rrExerciseMeterLever);
        // The listener sits on the background image, not the lever, so the whole meter area takes
        // part in both the drag and the release test.
        rrExerciseMeterBG.setOnTouchListener((v, event) -> onMeterTouch(v, event));

        //start the game timer at 20
        GameFragment.getInstance().startTimer(20f);

        // Must stay after the findViewById calls, because loadExercise writes into the title and
        // image views.
        loadExercise();

        return view;
    }

    /**
     * Returns the next handler, built as an unanswered (false) result for the current exercise.
     */
    @Override
    public TouchHandler getNextHandler() {
        // Reads item, so loadExercise must have run at least once before this is called.
        return GameSession.getInstance().startSetupFragmentWithTitles(
                false,
                String.format(getString(R.string.exercise_answer), item.getItem(), item.getAnswer()),
                "",
                item.getImage());
    }

    /**
     * Reloads a new exercise when {@code visible} is false.
     */
    @Override
    public void onHiddenChanged(final boolean visible) {
        super.onHiddenChanged(visible);

        if (!visible) {
            loadExercise();
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    ///// Specialized Game Methods - Overrides
    ////////////////////////////////////////////////////////////////////////////////////////


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    private boolean onMeterTouch(View v, MotionEvent event) {
        handleMeterDrag(v, event);
        // Returning true consumes ACTION_DOWN. Without it Android would not deliver the
        // ACTION_MOVE and ACTION_UP events that follow.
        return true;
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    ///// Specialized Game Methods
    ////////////////////////////////////////////////////////////////////////////////////////


    //item to be measured via the meter
    RRExercise item;

    /**
     * Loads a new exercise for use in the meter.
     */
    public void loadExercise() {
        //Get the new random exercise
        item = ExerciseManager.getInstance().getRandomExercise();

        //start the new exercise with the lever in the centre
        currentRotation = 0;
        rrExerciseMeterLever.setRotation(currentRotation);
        rrExerciseMeterBG.setImageResource(R.drawable.rr_balance_plate_bg);

        //Load in the image via Picasso
        Picasso.get()
                .load(item.getImage())
                .into(rrExerciseMeterImage, new Callback() {
                    @Override
                    public void onSuccess() {}

                    @Override
                    public void onError(Exception e) {

                    }
                });
        //update the title
        rrExerciseMeterTitle.setText(String.format(getString(R.string.exercise_meter_title), item.getItem()));
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    ///// Specialized Game Methods
    ////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Handles all touch events for the meter ImageView: dragging turns the lever, and on release
     * the lever side decides the answer.  If the lever wasn't turned far enough, the position of
     * the touch on release decides the side instead.
     */
    private void handleMeterDrag(View v, MotionEvent event) {
        //// First, check for the start of a touch, if so, store the initial position
        if (event.getAction() == MotionEvent.ACTION_DOWN)  {
            // the point that the action started at
            dragTouchX = event.getRawX();
            dragTouchY = event.getRawY();

            //reset the flag denoting the user has moved the balance
            movedMeter = 0;

            //// Next, check if we are currently moving
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //make sure we actually moved
            if ((dragTouchX == event.getRawX() && dragTouchY == event.getRawY() ) ) return;

            // If X is unchanged and only Y moved, this falls to the left branch. Its normalised
            // distance is 0, so the rotation stays the same.
            if (dragTouchX < event.getRawX()) { //we moved right
                movedMeter = 2;
            } else { //we moved left
                movedMeter = 1;
            }

            // normalize the horizontal drag distance by half the width of the meter
            float norm = Math.abs(dragTouchX - event.getRawX()) / (rrExerciseMeterBG.getWidth()/2);

            //set the direction and magnitude of the movement, accordingly.
            if (movedMeter == 1) //moved left, invert the normalized distance
                norm = norm * -1;

            //increment the total rotation
            currentRotation = currentRotation + (norm * 90);

            //clamp the maximum rotation
            if (currentRotation > 90) {
                // Example: a width of 400 gives a half-width of 200 by integer division, and a 50
                // px drag right adds 50/200*90 = 22.5 degrees. The clamp keeps the total between
                // -90 and 90 however far the drag runs.
                currentRotation = 90;
            } else if (currentRotation < -90) {
                currentRotation = -90;
            }

            //actually rotate the lever ImageView!
            rrExerciseMeterLever.setRotation(currentRotation);

            //fix the pivot for the lever
            rrExerciseMeterLever.setPivotX(rrExerciseMeterLever.getWidth()/2);
            // The pivot is set at the lever's horizontal centre, rpic_margin_top above its bottom
            // edge, and is set again on every move.
            rrExerciseMeterLever.setPivotY(rrExerciseMeterLever.getHeight() - getActivity().getResources().getDimension(R.dimen.rpic_margin_top));

            //set the new value of the background, depending on how far the lever has been moved
            if (currentRotation > 45) {
                //right
                rrExerciseMeterBG.setImageResource(R.drawable.rr_balance_plate_bg_right);
            } else if (currentRotation < -45) {
                //left
                rrExerciseMeterBG.setImageResource(R.drawable.rr_balance_plate_bg_left);
            } else {
                //center
                rrExerciseMeterBG.setImageResource(R.drawable.rr_balance_plate_bg);
            }
            //finally, set the new value of our starting touch, to allow for continuous rotation
            dragTouchX = event.getRawX();

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // the ending point of the user's touch, either the lever position or a positional
            // check will actually decide

            // First check to see if the user moved the lever far enough to one side
            if (currentRotation > 45)  {
                // Uses the same ±45 degree thresholds as the background choice during the drag, so
                // the plate the user last saw decides the answer.
                rrExerciseMeterBG.setImageResource(R.drawable.rr_balance_plate_bg_right);
                submitRightLever();
            } else if (currentRotation < -45) {
                rrExerciseMeterBG.setImageResource(R.drawable.rr_balance_plate_bg_left);
                submitLeftLever();
            } else {
                //// next, decide by the position of the touch on the meter
                int x = (int) event.getX(); //x
                // getX/getY are relative to the meter view, unlike the screen-based
                // getRawX/getRawY used while dragging.
                int y = (int) event.getY(); //y
                //the width of the meter
                double halfW = rrExerciseMeterBG.getWidth();
                //height of the meter
                int h = rrExerciseMeterBG.getHeight();

                //divide the width in half to get the center of the meter along the x axis
                halfW = halfW/2;

                /**
                 * Gets the absolute value of the ratio between y and x to the center, we use
                 * this method instead of a circle method because ultimately, what matters is the
                 * angle of the touch around the center pivot.
                 */
                //center = height of the meter, subtracting the distance from the y-value, then
                //subtracting 7.5% of the meter height, this effectively translates the
                //coordinates from top left to bottom center.
                double dy = h - y - (h*.075);
                //horizontal offset of the touch from the center of the meter
                double dx = x - halfW;

                //cannot divide by zero in the proceeding ratio test
                if (dx == 0) dx = 0.0001;

                //get the absolute value of the ratio between dy & dx, negative sign can be ignored.
                double theta = Math.abs((dy/dx));

                // we now have to decide up or down, left, or right...
                if (dx > 0) {
                    // its either top right, or bottom right
                    if (theta < 1.7320508) {
                        // its top right!
                        rrExerciseMeterBG.setImageResource(R.drawable.rr_balance_plate_bg_right);
                        // A ratio below 1.7320508 counts as the right side. Example: width 400,
                        // height 400, touch at (400, 300) gives dx 200 and dy 400-300-30 = 70, a
                        // ratio of 0.35, so right.
                        submitRightLever();
                    } else {
                        // its bottom right
                        rrExerciseMeterBG.setImageResource(R.drawable.rr_balance_plate_bg);
                        // A steeper touch counts as the centre, whether above or below the origin,
                        // since the sign of dy is dropped. Example: a touch at (300, 100) gives dx
                        // 100, dy 270 and ratio 2.7, so centre. A touch at dx 0 is moved to
                        // 0.0001, so it always lands here.
                        submitCenterLever();
                    }
                } else {
                    // its either top left, or bottom left
                    if (theta < 1.7320508) {
                        // its top left!
                        rrExerciseMeterBG.setImageResource(R.drawable.rr_balance_plate_bg_left);
                        // Mirrors the right side: shallow touches left of centre answer left.
                        submitLeftLever();
                    } else {
                        // its bottom left
                        rrExerciseMeterBG.setImageResource(R.drawable.rr_balance_plate_bg);
                        submitCenterLever();
                    }
                }
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    ///// Methods that translate the meter dial into a logical answer
    ////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Hands the result to the current game, unless a result is already showing.
     * @param result whether the chosen side was correct
     */
    public void submitAnswer(boolean result) {
        // display the result fragment unless it is already showing
        if( GameFragment.getInstance().currentGame.getTouchHandler() == null || GameFragment.getInstance().currentGame.getTouchHandler().getClass() != ResultFragment.class ) {
            // Compares the exact class, so any handler other than a ResultFragment, including a
            // subclass of it, is replaced. A second release while a result is showing does
            // nothing.
            GameFragment.getInstance().currentGame.setTouchHandler(GameSession.getInstance().startSetupFragmentWithTitles(
                    result,
                    String.format(getString(R.string.exercise_answer), item.getItem(), item.getAnswer()),
                    "",
                    item.getImage()));
        }
    }

    /**
     * Submits the left side as the answer; correct if the exercise's level index is 0.
     */
    public void submitLeftLever() {
        // Left is correct only when getLevelIndex gives 0 for the answer. Centre expects 1 and
        // right expects 2.
        submitAnswer(ExerciseManager.getInstance().getLevelIndex(item.getAnswer()) == 0);
    }

    /**
     * Submits the right side as the answer; correct if the exercise's level index is 2.
     */
    public void submitRightLever() {
        submitAnswer(ExerciseManager.getInstance().getLevelIndex(item.getAnswer()) == 2);
    }

    /**
     * Submits the center as the answer; correct if the exercise's level index is 1.
     */
    public void submitCenterLever() {
        submitAnswer(ExerciseManager.getInstance().getLevelIndex(item.getAnswer()) == 1);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
