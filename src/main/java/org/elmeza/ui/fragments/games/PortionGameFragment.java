/*
 * Runs a portion-matching round: two portions from different items are drawn, one of them is shown
 * at random, and a food is chosen from the first portion's item. The player answers yes or no to
 * whether the shown portion fits the food. loadNewPortion sets every field that the touch
 * handlers, submitAnswer and getNextHandler read, so it must run before any answer. The verdict
 * goes through GameSession into GameFragment's current game as its touch handler, unless a
 * ResultFragment is already installed.
 */
package org.elmeza.ui.fragments.games;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public class PortionGameFragment extends KeyboardAwareFragment implements TouchHandler {
    View view;
    Context context;
    RRPortions portionItem1;
    RRPortions portionItem2;
    RRFoods foodItem;
    int portionCount;
    RRPortions answerShown;

    ImageView portionImage1;
    ImageView portionImage2;
    TextView portionText;
    ImageView foodImage;

    @Override
    public void onActivityCreated(Bundle savedInstancaState)
    {
        super.onActivityCreated(savedInstancaState);
    }

    private boolean onYesTouched(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // "Yes" is correct exactly when the shown portion is the first one, which is the
            // portion whose item the food was taken from; the two are compared by id.
            submitAnswer(portionItem1.getId() == answerShown.getId());
        }
        return true;
    }

    private boolean onNoTouched(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // "No" is correct exactly when the second, unrelated portion is shown.
            submitAnswer(portionItem1.getId() != answerShown.getId());
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.game_fragment_portion, container, false);
        context = ElmezaApplication.getAppContext();

        portionImage1 = view.findViewById(R.id.portion_image_1);
        portionImage2 = view.findViewById(R.id.portion_image_2);
        portionText = view.findViewById(R.id.portion_text);
        foodImage = view.findViewById(R.id.food_image);

        Button yesButton = view.findViewById(R.id.game_green_btn);
        yesButton.setOnTouchListener((view, motionEvent) -> onYesTouched(view, motionEvent));

        Button noButton = view.findViewById(R.id.game_red_btn);
        noButton.setOnTouchListener((view, motionEvent) -> onNoTouched(view, motionEvent));

        GameFragment.getInstance().startTimer(20f);
        loadNewPortion();

        return view;
    }

    @Override
    public TouchHandler getNextHandler() {
        // Integer.MAX_VALUE selects the plural form when both portion images are visible, and 1
        // selects the singular form otherwise.
        int portion_count = (portionImage2.getVisibility() == View.VISIBLE ? Integer.MAX_VALUE : 1);
        // Unlike submitAnswer, this title uses the shown portion's item and always reports a wrong
        // answer.
        String title = getResources().getQuantityString(R.plurals.ui_common_portion_overview, portion_count, answerShown.getItem(), foodItem.getItem());
        String subtitle = PortionsGameModel.getInstance().formatPortionCount(this.portionCount);

        return GameSession.getInstance().startSetupFragmentWithTitles(false, title, subtitle, answerShown.getImage());
    }

    @Override
    public void onHiddenChanged(boolean visible)
    {
        super.onHiddenChanged(visible);

        if (!visible) {
            loadNewPortion();
        }
    }

    public void loadNewPortion()
    {
        portionItem1 = PortionsGameModel.getInstance().getRandomPortion();
        // The first portion's item is passed so that the second portion is drawn excluding it.
        portionItem2 = PortionsGameModel.getInstance().getRandomPortionExcluding(portionItem1.getItem());
        answerShown = portionItem1;

        // Each portion has a 50% chance of being the one shown.
        if (Math.random() < 0.5) {
            answerShown = portionItem2;
        }

        // The food always matches the first portion's item.
        foodItem = FoodManager.getInstance().getFoodByPortion(portionItem1.getItem());
        portionCount = 1;

        // The count is 1 or 2 with equal odds. For foods whose portion_count is "2", a second,
        // independent coin turns either value into 4. This gives those foods 25% for 1, 25% for 2
        // and 50% for 4.
        if (Math.random() < 0.5) {
            portionCount = 2;
        }

        if (foodItem.getPortion_count().equalsIgnoreCase("2")) {
            if (Math.random() < 0.5) {
                portionCount = 4;
            }

        }

        Picasso.get().load(foodItem.getImage()).into(foodImage);

        // The second image is hidden for a count of 1, or for a count of 2 on a food whose
        // portion_count is "2". It is shown for a count of 2 on other foods and for every count of
        // 4.
        if (portionCount == 1 || (portionCount == 2 && foodItem.getPortion_count().equalsIgnoreCase("2"))) {
            portionImage2.setVisibility(View.INVISIBLE);
        } else {
            portionImage2.setVisibility(View.VISIBLE);
        }

        // Both images show the same portion, so the visibility of the second one is what tells the
        // player the count.
        Picasso.get().load(answerShown.getImage()).into(portionImage1);
        Picasso.get().load(answerShown.getImage()).into(portionImage2);

        // The question text embeds the count as formatted by PortionsGameModel.
        portionText.setText(String.format(getResources().getString(R.string.games_portion_question), PortionsGameModel.getInstance().formatPortionCount(this.portionCount)));

    }

    public void submitAnswer(boolean isCorrect)
    {
        // The plural choice is read back from the current visibility of the second image, so it
        // must run after loadNewPortion has set that visibility.
        int portion_count = (portionImage2.getVisibility() == View.VISIBLE ? Integer.MAX_VALUE : 1);
        String title = getResources().getQuantityString(R.plurals.ui_common_portion_overview, portion_count, foodItem.getPortion(), foodItem.getItem());
        String subtitle = PortionsGameModel.getInstance().formatPortionCount(this.portionCount);

        // The result handler is replaced only when it is missing or is not exactly a
        // ResultFragment, so repeated taps after a verdict keep the first one.
        if (GameFragment.getInstance().currentGame.getTouchHandler() == null || GameFragment.getInstance().currentGame.getTouchHandler().getClass() != ResultFragment.class) {
            GameFragment.getInstance().currentGame.setTouchHandler(GameSession.getInstance().startSetupFragmentWithTitles(isCorrect, title, subtitle, foodItem.getImage()));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
