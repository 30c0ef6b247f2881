/*
 * Runs one drag-and-drop exercise round. The prompt names an item, two feeling images appear, and
 * the player drags one onto a target rectangle. loadNextExercise picks a random exercise and puts
 * the matching image and a random other image into random slots. A drop is traced back to its slot
 * through the clip text set when the drag began. answerChosen then asks GameSession for the
 * follow-up handler and installs it on the host's current game, and the host's 20-second timer
 * starts when the view is created.
 */
package org.elmeza.ui.fragments.games;

import android.content.ClipData;
import android.os.Bundle;
import android.os.Handler;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import org.elmeza.R;
import org.elmeza.database.entities.RRExercise;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.models.games.ExerciseManager;
import org.elmeza.models.games.GameSession;

public class ExerciseFragment extends Fragment implements TouchHandler {
    public ExerciseFragment() {
    }

    View view;
    ImageView rrExerciseLevelImg1;
    ImageView rrExerciseLevelImg2;
    ImageView rrExerciseLevelRect;
    TextView rrExerciseLevelText;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * feeling1 is the image for the exercise's answer and feeling2 a random other image. imageRes1
     * and imagerRes2 record which one sits in slot 1 and slot 2, and correctAnswer is the slot (1
     * or 2) holding feeling1.
     */
    int feeling1;
    int feeling2;
    int correctResource;
    RRExercise item;
    int correctAnswer;
    private int imageRes1;
    private int imagerRes2;

    /**
     * A second finger is swallowed without starting a drag. On ACTION_DOWN the image becomes the
     * drag shadow and local state, the clip text "drag1" marks slot 1, and the source is hidden so
     * it looks lifted. Other actions return false.
     */
    private static boolean onFirstImageTouch(View v, MotionEvent event) {
        if (event.getPointerCount() > 1) return true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ClipData data = ClipData.newPlainText("dragNum", "drag1");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            v.setVisibility(View.INVISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Same as the first slot, but tags the drag "drag2", the only text onImageDrop treats as slot
     * 2.
     */
    private static boolean onSecondImageTouch(View v, MotionEvent event) {
        if (event.getPointerCount() > 1) return true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ClipData data = ClipData.newPlainText("dragNum", "drag2");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            v.setVisibility(View.INVISIBLE);

            return true;
        }
        return false;
    }

    private void showImages() {
        rrExerciseLevelImg1.setVisibility(View.VISIBLE);
        rrExerciseLevelImg2.setVisibility(View.VISIBLE);
    }

    /**
     * Returning true for every event, including ACTION_DRAG_STARTED, keeps the rectangle receiving
     * the rest of the drag. Any clip text other than "drag2" (case ignored) counts as slot 1. On
     * ACTION_DRAG_ENDED both images are shown again, posted so it runs after this callback
     * returns; this also covers drops that miss the rectangle.
     */
    private boolean onImageDrop(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ClipData.Item firstItem = event.getClipData().getItemAt(0);
            answerChosen(!firstItem.getText().toString().equalsIgnoreCase("drag2"));
        } else if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
            new Handler().post(() -> showImages());
        }
        return true;
    }


    /**
     * res is the image in the chosen slot, so a wrong pick passes the other image on. For example,
     * with correctAnswer 2 a drop from slot 1 gives correct false and res = imageRes1. A handler
     * is installed only while the current one is null or not a ResultFragment, so a later drop
     * cannot replace a result already showing.
     */
    private void answerChosen(boolean first) {
        boolean correct = false;
        int res = (first ? imageRes1 : imagerRes2);
        if (first) {
            if (correctAnswer == 1) {
                correct = true;
            }

            if (GameFragment.getInstance().currentGame.getTouchHandler() == null
                    || GameFragment.getInstance().currentGame.getTouchHandler().getClass() != ResultFragment.class) {

                TouchHandler r = GameSession.getInstance().startSetupFragment(correct, item.getItem() + " makes me",
                        ExerciseManager.getInstance().describeFeeling(item.getAnswer()), res);
                GameFragment.getInstance().currentGame.setTouchHandler(r);
            }
        } else {
            if (correctAnswer == 2) {
                correct = true;
            }
            if (GameFragment.getInstance().currentGame.getTouchHandler() == null
                    || GameFragment.getInstance().currentGame.getTouchHandler().getClass() != ResultFragment.class) {
                TouchHandler r = GameSession.getInstance().startSetupFragment(correct, item.getItem() + " makes me",
                        ExerciseManager.getInstance().describeFeeling(item.getAnswer()), res);
                GameFragment.getInstance().currentGame.setTouchHandler(r);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_exercise_level, container, false);
        rrExerciseLevelText = view.findViewById(R.id.rrExerciseLevelText);
        rrExerciseLevelImg1 = view.findViewById(R.id.rrExerciseLevelImg1);
        rrExerciseLevelImg1.setOnTouchListener((view, event) -> onFirstImageTouch(view, event));
        rrExerciseLevelImg2 = view.findViewById(R.id.rrExerciseLevelImg2);
        rrExerciseLevelImg2.setOnTouchListener((view, event) -> onSecondImageTouch(view, event));
        rrExerciseLevelRect = view.findViewById(R.id.rrExerciseLevelRect);
        rrExerciseLevelRect.setOnDragListener((view, event) -> onImageDrop(view, event));
        // The countdown belongs to the host, so getInstance() must already return the hosting
        // GameFragment here.
        GameFragment.getInstance().startTimer(20);
        loadNextExercise();
        return view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public TouchHandler getNextHandler() {

        // Load the image synchronously before moving on; failures are ignored
        try {
            Picasso.get().load(item.getImage()).get();
        } catch (Exception e) { }

        // Passes false where answerChosen passes its correctness flag, and passes the exercise
        // image path instead of a drawable resource id.
        TouchHandler r = GameSession.getInstance().startSetupFragmentWithTitles(false, item.getItem() + " makes me",
                ExerciseManager.getInstance().describeFeeling(item.getAnswer()), item.getImage());

        return r;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
             loadNextExercise();
        }
    }

    public void loadNextExercise() {

        item = ExerciseManager.getInstance().getRandomExercise();
        // fetch() warms Picasso's cache for the image that getNextHandler later loads
        // synchronously.
        Picasso.get().load(item.getImage()).fetch();
        feeling1 = ExerciseManager.getInstance().getImageResource(item.getAnswer());
        feeling2 = ExerciseManager.getInstance().getRandomImageResource(item.getAnswer());

        // Coin flip for the correct slot: a draw of 0.3 puts feeling1 in slot 1 and sets
        // correctAnswer to 1, while a draw of 0.7 puts it in slot 2.
        if (Math.random() < 0.5) {
            rrExerciseLevelImg1.setImageResource(feeling1);
            rrExerciseLevelImg2.setImageResource(feeling2);
            imageRes1 = feeling1;
            imagerRes2 = feeling2;
            correctAnswer = 1;
            correctResource = feeling1;
        } else {
            rrExerciseLevelImg1.setImageResource(feeling2);
            rrExerciseLevelImg2.setImageResource(feeling1);
            imageRes1 = feeling2;
            imagerRes2 = feeling1;
            correctAnswer = 2;
            correctResource = feeling2;
        }
        rrExerciseLevelText.setText("after " + item.getItem());
    }


}
