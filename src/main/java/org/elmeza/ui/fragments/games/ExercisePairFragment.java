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
 * Shows two exercises and asks for the one matching workoutType. The choice is judged by object
 * identity against correctAnswer.
 */
public class ExercisePairFragment extends KeyboardAwareFragment implements TouchHandler {

    View view;
    RRExercise item1, item2, correctAnswer;
    //comparison text shown to the user in the title and the result
    String workoutType;

    ImageView image1;
    ImageView image2;
    TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rr_exercise_pair, container, false);

        title = view.findViewById(R.id.rrExerciseCompareTitle);

        image1  = view.findViewById(R.id.rrExerciseCompareItem1);
        image1.setOnClickListener(v -> onImage1Click(v));

        image2  = view.findViewById(R.id.rrExerciseCompareItem2);
        image2.setOnClickListener(v -> onImage2Click(v));

        //start the game timer at 20
        GameFragment.getInstance().startTimer(20f);

        // Must follow the view lookups, because loadPair writes the title and both images.
        loadPair();

        return view;
    }

    @Override
    public TouchHandler getNextHandler() {
        // correctAnswer is always the same object as item1 or item2, so == picks its index. The
        // result shows the correct exercise's image.
        int idx = item2 == correctAnswer ? 1 : 0;
        return GameSession.getInstance().startSetupFragmentWithTitles(
                false,
                String.format(getString(R.string.exercise_pair_answer), workoutType),
                correctAnswer.getItem(),
                idx == 0 ? item1.getImage(): item2.getImage());
    }

    /**
     * Reloads a new pair when {@code visible} is false.
     */
    @Override
    public void onHiddenChanged(final boolean visible) {
        super.onHiddenChanged(visible);

        if (!visible) {
            loadPair();
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    ///// Specialized Game Methods - Overrides
    ////////////////////////////////////////////////////////////////////////////////////////


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void onImage1Click(View v) {
        submitImage1();
    }

    private void onImage2Click(View v) {
        submitImage2();
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    ///// Helper Methods
    ////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Loads a new pair of exercises, randomly picks which of the two is the correct answer, so
     * that the left one is not always right, then shows the title and both images.
     */
    public void loadPair() {
        //pick a random exercise
        item1 = ExerciseManager.getInstance().getRandomExercise();

        //pick a second exercise, excluding the first one's answer
        item2 = ExerciseManager.getInstance().getRandomExerciseExcluding(item1.getAnswer());

        //randomly pick which of the two is the correct answer, so the left-hand is not always true
        correctAnswer = item1;
        RRExercise otherItem = item2;
        // Swaps the roles about half the time, so either image can be the correct one.
        if (Math.random() < 0.5) {
            correctAnswer = item2;
            otherItem = item1;
        }

        // Argument order matters: the correct exercise comes first, the other one second.
        workoutType = ExerciseManager.getInstance().compareIntensity(correctAnswer, otherItem);

        //update the fragment to show the user the correct pair
        title.setText(String.format(getString(R.string.compare_exercises), workoutType));
        Callback loadCallback = new Callback() {
            @Override
            public void onSuccess() {
                if (image1.getDrawable() != null && image2.getDrawable() != null) {

                }
            }

            @Override
            public void onError(Exception e) {

            }
        };
        // Both image loads share the one callback.
        Picasso.get()
                .load(item1.getImage())
                .into(image1, loadCallback);

        Picasso.get()
                .load(item2.getImage())
                .into(image2, loadCallback);
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    ///// Methods that translate the image click into a logical answer
    ////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Submits the first image as the user's choice, unless a result is already showing.
     */
    public void submitImage1() {
        // True only if item1 is the very object chosen as correctAnswer in loadPair.
        boolean answer = item1 == correctAnswer;
        // display the result fragment unless it is already showing
        if( GameFragment.getInstance().currentGame.getTouchHandler() == null || GameFragment.getInstance().currentGame.getTouchHandler().getClass() != ResultFragment.class ) {
            // Unlike getNextHandler, the result carries the image the user picked, which may be
            // the wrong one.
            GameFragment.getInstance().currentGame.setTouchHandler(GameSession.getInstance().startSetupFragmentWithTitles(answer,
                    String.format(getString(R.string.exercise_pair_answer), workoutType),
                    correctAnswer.getItem(),
                    item1.getImage()));
        }
    }

    /**
     * Submits the second image as the user's choice, unless a result is already showing.
     */
    public void submitImage2() {
        boolean answer = item2 == correctAnswer;
        // display the result fragment unless it is already showing
        if( GameFragment.getInstance().currentGame.getTouchHandler() == null || GameFragment.getInstance().currentGame.getTouchHandler().getClass() != ResultFragment.class ) {
            // Uses the same guard as submitImage1, so the choice is ignored while a ResultFragment
            // is the handler.
            GameFragment.getInstance().currentGame.setTouchHandler(GameSession.getInstance().startSetupFragmentWithTitles(answer,
                    String.format(getString(R.string.exercise_pair_answer), workoutType),
                    correctAnswer.getItem(),
                    item2.getImage()));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
