/*
 * Runs one round of a two-choice game in which the player drags a fork onto one of two food
 * pictures. loadNewRound picks two foods, makes either answer the target with even odds and names
 * it in the title. A touch on the fork's container starts a system drag that carries the touched
 * view as local state and hides it. The root view's drag listener then tests where the fork
 * landed: a drop on a food goes to reportChoice, which asks GameSession for the follow-up handler.
 * A drop anywhere else, and the end of any drag, make the dragged view visible again.
 */
package org.elmeza.ui.fragments.games;

import android.content.ClipData;
import android.os.Bundle;
import android.view.DragEvent;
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
import org.elmeza.database.entities.RRFoods;
import org.elmeza.interfaces.KeyboardAwareFragment;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.models.games.FoodManager;
import org.elmeza.models.games.GameSession;
import org.elmeza.models.games.LevelProgress;

public class ForkDragFragment extends KeyboardAwareFragment implements TouchHandler {
    View view;
    TextView rrFoodsForkText;
    ImageView fork;
    RelativeLayout forkRelativeLayout;
    /**
     * Fork size captured when a drag starts, used to place a fork-sized box centred on the drop
     * point.
     */
    int forkWidth, forkHeight;

    RRFoods item1, item2;
    String correctAnswer;
    final int NUM_FOODS = 2;
    /**
     * food[0] shows item1 and food[1] shows item2; isDroppedOnFood relies on that pairing when it
     * reports the choice.
     */
    ImageView food[] = new ImageView[NUM_FOODS];

    /**
     * Only ACTION_DOWN starts a drag. The clip data is empty because the dragged view itself
     * travels as local state, and the view is hidden so only the drag shadow shows.
     */
    private boolean onForkTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            forkWidth = fork.getWidth();
            forkHeight = fork.getHeight();
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            v.startDrag(data, shadow, v, 0);
            v.setVisibility(View.INVISIBLE);
            return true;
        }
        return false;
    }


    /**
     * Returning true keeps the view receiving drag events. A drop that misses both foods, and the
     * end of every drag, make the dragged view visible again.
     */
    private boolean onForkDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                if (!isDroppedOnFood(event)) {
                    restoreVisibility((View) event.getLocalState());
                }
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                restoreVisibility((View) event.getLocalState());
                return false;
        }
        return true;
    }


    /**
     * Builds the titles from the chosen item and marks the answer right only when its answer
     * equals correctAnswer exactly, case included. An existing ResultFragment handler is left
     * alone, so only the first choice in a round is kept.
     */
    private void reportChoice(boolean food1) {
        String ans = food1 ? item1.getAnswer() : item2.getAnswer();
        String img = food1 ? item1.getImage() : item2.getImage();
        String title = String.format(getString(R.string.rrgames_would_you_like_the_forks),
                food1 ? item1.getItem() : item2.getItem());
        String caption = String.format(getString(R.string.rrgames_the_correct_forks),
                ans);
        boolean gotItRight = correctAnswer.contentEquals(ans);
        if (GameFragment.getInstance().currentGame.getTouchHandler() != null
                && GameFragment.getInstance().currentGame
                .getTouchHandler().getClass() == ResultFragment.class)
            return;
        GameFragment.getInstance().currentGame.setTouchHandler(
                GameSession.getInstance().startSetupFragmentWithTitles(gotItRight, title, caption, img));
    }

    private void restoreVisibility(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    /**
     * Follow-up for a round without a choice: whichever item matches correctAnswer, ignoring case,
     * is shown (item 2 when item 1 does not match), and the round is flagged as not got right.
     */
    @Override
    public TouchHandler getNextHandler() {
        boolean food1 = item1.getAnswer().equalsIgnoreCase(correctAnswer);
        String title = String.format(getString(R.string.rrgames_would_you_like_the_forks),
                food1 ? item1.getItem() : item2.getItem());
        String caption =
                String.format(getString(R.string.rrgames_the_correct_forks),
                        food1 ? item1.getAnswer() : item2.getAnswer());
        return GameSession.getInstance().startSetupFragmentWithTitles(
                false, title, caption,
                food1 ? item1.getImage() : item2
                        .getImage());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadNewRound();
            // The fork can still be hidden from a drag in the last round, so it is shown again
            // along with the new round.
            fork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_rrgames_fork, container, false);

        rrFoodsForkText = view.findViewById(R.id.rrgames_food_fork_title);
        fork = view.findViewById(R.id.rrgames_food_fork);
        forkRelativeLayout = view.findViewById(R.id.rrgames_fork_back);
        // Touches on the fork's container start the drag, while drops are handled by the whole
        // view, so drop points arrive in the root view's coordinates.
        forkRelativeLayout.setOnTouchListener((v, event) -> onForkTouch(v, event));
        food[0] = view.findViewById(R.id.rrgames_food_fork_food1);
        view.setOnDragListener((v, event) -> onForkDrag(v, event));
        food[1] = view.findViewById(R.id.rrgames_food_fork_food2);
        // The timer starts once per view creation; later rounds come from onHiddenChanged.
        GameFragment.getInstance().startTimer(20.f);
        loadNewRound();
        return view;
    }


    /**
     * Picks item1 at random and item2 with item1's answer excluded, makes either answer the target
     * with even odds, and starts both image loads.
     */
    public void loadNewRound() {
        item1 = FoodManager.getInstance().getRandomFood();
        item2 = FoodManager.getInstance().getRandomFoodExcluding(item1.getAnswer(), null);

        correctAnswer = item2.getAnswer();
        if (Math.random() < 0.5)
            correctAnswer = item1.getAnswer();
        rrFoodsForkText.setText(String.format(getString(R.string.rrgames_food_fork_title), correctAnswer));

        // One callback serves both loads; load errors are ignored and leave the image view as it
        // was.
        Callback cb = new Callback() {
            @Override
            public void onSuccess() {
                if (food[0].getDrawable() != null) {
                    food[1].getDrawable();
                }
            }

            @Override
            public void onError(Exception e) {
            }
        };

        Picasso.get().load(item1.getImage()).into(food[0], cb);
        Picasso.get().load(item2.getImage()).into(food[1], cb);
    }

    /**
     * Builds the fork box from the drop point, tests it with LevelProgress.intersects against each
     * food's box, and reports the first food it meets. A drop at (300, 500) with a 100 by 200 fork
     * gives left 250, top 400, right 350 and bottom 600. Each food box's edges are the food's
     * offset plus its RelativeLayout parent's offset.
     */
    public boolean isDroppedOnFood(DragEvent event) {
        boolean droppedOnFood = false;
        // Fork bounds, centred on the drop point
        int x = (int) event.getX() - (forkWidth / 2);
        int y = (int) event.getY() - (forkHeight / 2);
        int r = x + fork.getWidth();
        int b = y + fork.getHeight();

        RelativeLayout foodParent = (RelativeLayout) food[0].getParent();
        int l1 = food[0].getLeft() + foodParent.getLeft();
        int t1 = food[0].getTop() + foodParent.getTop();
        int r1 = l1 + food[0].getWidth();
        int b1 = t1 + food[0].getHeight();

        // Food 1 is tested first, and returning right after reporting it means a box that overlaps
        // both foods reports only food 1.
        if (LevelProgress.intersects(x, r, y, b, l1, r1, t1, b1)) {
            reportChoice(true);
            droppedOnFood = true;
            return droppedOnFood;
        }

        foodParent = (RelativeLayout) food[1].getParent();
        int l2 = food[1].getLeft() + foodParent.getLeft();
        int t2 = food[1].getTop() + foodParent.getTop();
        int r2 = l2 + food[1].getWidth();
        int b2 = t2 + food[1].getHeight();

        if (LevelProgress.intersects(x, r, y, b, l2, r2, t2, b2)) {
            reportChoice(false);
            droppedOnFood = true;
        }

        return droppedOnFood;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
