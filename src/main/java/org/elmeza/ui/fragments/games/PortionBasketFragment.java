/*
 * Runs one round of a portion game in which the player drags one of two portion pictures into a
 * basket. loadNewRound picks two portions, makes either one correct with even odds, loads the food
 * that belongs to the correct portion and draws a count of 1, 2 or 4 for each side. It then fills
 * each side's main and second image and tags them with their portion. Pressing a side starts a
 * drag whose clip text names that side, and the basket's drop handler turns it into a side for
 * checkDroppedAnswer. That side's portion id is compared with the correct one, and reportResult
 * asks GameSession for the follow-up handler.
 */
package org.elmeza.ui.fragments.games;

import android.content.ClipData;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.elmeza.R;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.database.entities.RRFoods;
import org.elmeza.database.entities.RRPortions;
import org.elmeza.interfaces.KeyboardAwareFragment;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.models.games.FoodManager;
import org.elmeza.models.games.GameSession;
import org.elmeza.models.games.PortionsGameModel;

public class PortionBasketFragment extends KeyboardAwareFragment implements TouchHandler {


   View view;
    Context context;
    ImageView foodImage;
    /**
     * drag1 and drag2 are the main images of the two sides, and drag11 and drag22 are second
     * copies shown only when the count calls for them. Side 1 always shows portionItem1 and side 2
     * shows portionItem2.
     */
    ImageView drag1, drag2;
    ImageView drag11, drag22;
    RelativeLayout drag1Container, drag2Container;
    ImageView basketBack;
    /**
     * Portion count for each side, each 1, 2 or 4; the correct count is the one named in the
     * title.
     */
    int portionCountCorrect, portionCountIncorrect;

    RRFoods foodItem;
    RRPortions portionItem1;
    RRPortions portionItem2;
    /**
     * Each points at one of portionItem1 and portionItem2, with the roles chosen at even odds each
     * round.
     */
    RRPortions correctAnswer;
    RRPortions incorrectAnswer;
    TextView rrPortionsBasketTitle;
    private boolean portionItem1OnLeft;

    /**
     * Ignores multi-finger touches. On ACTION_DOWN it starts a drag whose clip text names side 1,
     * with the container as local state, and hides the container so only the shadow shows.
     */
    private static boolean onDragOneTouch(View v, MotionEvent event) {
        if (event.getPointerCount() > 1)
            return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ClipData data = ClipData.newPlainText("dragNum", "drag1");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            v.setVisibility(View.INVISIBLE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same as onDragOneTouch, except that the clip text names side 2.
     */
    private static boolean onDragTwoTouch(View v, MotionEvent event) {
        if (event.getPointerCount() > 1)
            return false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ClipData data = ClipData.newPlainText("dragNum", "drag2");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            v.setVisibility(View.INVISIBLE);
            return true;
        } else {
            return false;
        }
    }

    private void showDragContainers() {
        drag1Container.setVisibility(View.VISIBLE);
        drag2Container.setVisibility(View.VISIBLE);
    }

    /**
     * On a drop, the first clip item's text picks the side: anything other than drag2, ignoring
     * case, counts as side 1. When a drag ends, both containers are shown again; the change is
     * posted to the current thread's looper so it runs after the current drag dispatch returns.
     */
    private boolean onBasketDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ClipData data = event.getClipData();
            ClipData.Item item = data.getItemAt(0);
            String dragNum = item.getText().toString();
            checkDroppedAnswer(!dragNum.equalsIgnoreCase("drag2"));
        } else if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
            new Handler().post(() -> showDragContainers());
        }
        return true;
    }

    /**
     * The dropped side is right when its portion has the same id as correctAnswer.
     */
    private void checkDroppedAnswer(boolean droppedIsDrag1) {
        boolean droppedIsCorrect = true;
        if (droppedIsDrag1) {
            droppedIsCorrect = (portionItem1.getId() == correctAnswer.getId());
        } else {
            droppedIsCorrect = (portionItem2.getId() == correctAnswer.getId());
        }
        reportResult(droppedIsCorrect, droppedIsDrag1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Follow-up for a round without a drop. The plural quantity is Integer.MAX_VALUE when the
     * correct side's second copy is visible and 1 otherwise, so the title switches between the
     * form for one and the form for many. The caption states the correct count, and the image is
     * the correct portion's.
     */
    @Override
    public TouchHandler getNextHandler() {
        String title = getResources().getQuantityString(R.plurals.rrgames_portions_the_correct_basket, (correctAnswer == portionItem1 ? ((drag11.getVisibility() == View.VISIBLE) ? Integer.MAX_VALUE : 1)
                : ((drag22.getVisibility() == View.VISIBLE) ? Integer.MAX_VALUE : 1)),
                foodItem.getPortion(), foodItem.getItem());

        String caption =
                PortionsGameModel.getInstance()
                        .formatPortionCount(portionCountCorrect);

        return GameSession.getInstance().startSetupFragmentWithTitles(
                false, title, caption, correctAnswer.getImage());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, a new round is loaded.
        if (!hidden) {
            loadNewRound();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_rrgames_portion_basket, container, false);
        context = ElmezaApplication.getAppContext();

        rrPortionsBasketTitle = view.findViewById(R.id.rrgames_portions_basket_title);
        foodImage = view.findViewById(R.id.rrgames_portions_basket_food);
        drag1Container = view.findViewById(R.id.rr_portions_basket_touch1);
        drag1Container.setOnTouchListener((v, event) -> onDragOneTouch(v, event));
        drag1 = view.findViewById(R.id.rr_portion_basket_drag1);
        drag11 = view.findViewById(R.id.rr_portion_basket_drag11);
        drag2Container = view.findViewById(R.id.rr_portions_basket_touch2);
        drag2Container.setOnTouchListener((v, event) -> onDragTwoTouch(v, event));
        drag2 = view.findViewById(R.id.rr_portion_basket_drag2);
        drag22 = view.findViewById(R.id.rr_portion_basket_drag22);
        basketBack = view.findViewById(R.id.rr_portions_basket_back);
        // The basket is the only view listening for drops.
        basketBack.setOnDragListener((v, event) -> onBasketDrag(v, event));
        GameFragment.getInstance().startTimer(20.f);
        loadNewRound();
        return view;
    }

    /**
     * Picks two portions, excluding the first one's item when drawing the second, makes one of
     * them correct at random, and looks up the food that matches the correct portion.
     */
    public void loadNewRound() {
        portionItem1 = PortionsGameModel.getInstance().getRandomPortion();
        portionItem2 = PortionsGameModel.getInstance().getRandomPortionExcluding(portionItem1.getItem());

        correctAnswer = portionItem1;
        incorrectAnswer = portionItem2;
        portionItem1OnLeft = true;
        if (Math.random() < 0.5) {
            portionItem1OnLeft = false;
            correctAnswer = portionItem2;
            incorrectAnswer = portionItem1;
        }
        foodItem = FoodManager.getInstance().getFoodByPortion(correctAnswer.getItem());
        // Each count starts at 1 and becomes 2 with even odds. For a food whose portion count is
        // "2", each then becomes 4 with even odds, so draws of 0.7 and then 0.3 give a correct
        // count of 4.
        portionCountCorrect = 1;
        portionCountIncorrect = 1;
        if (Math.random() < 0.5)
            portionCountCorrect = 2;
        if (Math.random() < 0.5)
            portionCountIncorrect = 2;
        if (foodItem.getPortion_count().equalsIgnoreCase("2")) {
            if (Math.random() < 0.5)
                portionCountCorrect = 4;
            if (Math.random() < 0.5)
                portionCountIncorrect = 4;
        }
        Picasso.get()
                .load(foodItem.getImage())
                .into(foodImage);
        // Both second copies start out visible and are hidden below when their count does not call
        // for them.
        this.drag11.setVisibility(View.VISIBLE);
        this.drag22.setVisibility(View.VISIBLE);
        ImageView drag2 = this.drag2;
        ImageView drag22 = this.drag22;
        // These locals point at side 1 when the correct answer is portionItem1 and stay on side 2
        // otherwise.
        if (correctAnswer.equals(portionItem1)) {
            drag2 = this.drag1;
            drag22 = this.drag11;
        }
        // The correct side's second copy hides for a count of 1, or for 2 when the food's portion
        // count is "2"; it stays for a count of 4, or for 2 on any other food.
        if (portionCountCorrect == 1 || (portionCountCorrect == 2 && foodItem.getPortion_count().equalsIgnoreCase("2"))) {
            drag22.setVisibility(View.INVISIBLE);
        }
        // Tags record which portion each view shows; reportResult reads the main view's tag to
        // find out what was dropped.
        drag2.setTag(correctAnswer);
        drag22.setTag(correctAnswer);
        Picasso.get()
                .load(correctAnswer.getImage())
                .into(drag2);
        Picasso.get()
                .load(correctAnswer.getImage())
                .into(drag22);
        // The names are reused: here drag1 and drag11 mean the incorrect side, which is side 1
        // only when incorrectAnswer is portionItem1.
        ImageView drag1 = this.drag2;
        ImageView drag11 = this.drag22;
        if (incorrectAnswer.equals(portionItem1)) {
            drag1 = this.drag1;
            drag11 = this.drag11;
        }
        // The incorrect side's second copy hides for a count of 1, with even odds for 2, and never
        // for 4.
        if (portionCountIncorrect == 1 || (portionCountIncorrect == 2 && Math.random() < 0.5)) {
            drag11.setVisibility(View.INVISIBLE);
        }
        drag1.setTag(incorrectAnswer);
        drag11.setTag(incorrectAnswer);
        Picasso.get()
                .load(incorrectAnswer.getImage())
                .into(drag1);
        Picasso.get()
                .load(incorrectAnswer.getImage())
                .into(drag11);
        // The title asks for the correct count, formatted by PortionsGameModel.
        String caption = PortionsGameModel.getInstance().formatPortionCount(portionCountCorrect);
        rrPortionsBasketTitle.setText(String.format(getResources().getString(R.string.rrgames_portions_basket_present_title), caption));
    }

    /**
     * The plural quantity comes from the side that holds the correct portion, so a wrong drop on
     * side 2 checks drag11. The image shown is the dropped portion's, read from its tag. An
     * existing ResultFragment handler stops a second report in the same round.
     */
    public void reportResult(boolean gotItRight, boolean itemDroppedIsDrag1) {
        // The correct portion sits on the dropped side when the answer was right, otherwise on the other side
        String title = getResources().getQuantityString(R.plurals.rrgames_portions_the_correct_basket, (gotItRight == itemDroppedIsDrag1 ?
                        ((drag11.getVisibility() == View.VISIBLE) ? Integer.MAX_VALUE : 1) : ((drag22.getVisibility() == View.VISIBLE) ? Integer.MAX_VALUE : 1)),
                correctAnswer.getItem(), foodItem.getItem());
        String caption = PortionsGameModel.getInstance()
                .formatPortionCount(portionCountCorrect);
        RRPortions checkItem = (RRPortions) (itemDroppedIsDrag1 ? drag1.getTag() : drag2.getTag());
        if (GameFragment.getInstance().currentGame.getTouchHandler() != null
                && GameFragment.getInstance().currentGame.getTouchHandler().getClass() == ResultFragment.class)
            return;
        GameFragment.getInstance().currentGame.setTouchHandler(
                GameSession.getInstance().startSetupFragmentWithTitles(gotItRight, title, caption, checkItem.getImage()));
    }

    /**
     * The drag sides and the basket have their own listeners, so this handler consumes nothing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
