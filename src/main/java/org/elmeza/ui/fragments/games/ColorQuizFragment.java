/*
 * Runs a colour quiz round: it shows a random food's image and name, then asks the player whether
 * the food is green, yellow or red. Each button sends its colour to submitChoice, which compares
 * it, ignoring case, with the food's answer string. The result handler built by GameSession is
 * then installed on GameFragment's current game. The item field is set by loadItem and read by the
 * select methods and getNextHandler, so loadItem must run before any answer; onCreateView and
 * onHiddenChanged both call it.
 */
package org.elmeza.ui.fragments.games;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.elmeza.R;
import org.elmeza.database.entities.RRFoods;
import org.elmeza.interfaces.KeyboardAwareFragment;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.models.games.FoodManager;
import org.elmeza.models.games.GameSession;

public class ColorQuizFragment extends KeyboardAwareFragment implements TouchHandler {
    View view;

    TextView itemName;
    ImageView itemImage;

    RRFoods item;

    @Override
    public void onActivityCreated(Bundle savedInstancaState)
    {
        super.onActivityCreated(savedInstancaState);
    }

    /**
     * Only ACTION_DOWN submits, so a single press answers once. Returning true consumes every
     * event of the gesture, so the button's own touch handling does not run.
     */
    private boolean onGreenTouched(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            selectGreen();
        }
        return true;
    }

    private boolean onYellowTouched(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            selectYellow();
        }
        return true;
    }

    private boolean onRedTouched(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            selectRed();
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.game_fragment_colorquiz, container, false);

        itemName = view.findViewById(R.id.item_name);
        itemImage = view.findViewById(R.id.item_image);

        Button greenButton = view.findViewById(R.id.game_green_btn);
        greenButton.setOnTouchListener((view, motionEvent) -> onGreenTouched(view, motionEvent));

        Button yellowButton = view.findViewById(R.id.game_yellow_btn);
        yellowButton.setOnTouchListener((view, motionEvent) -> onYellowTouched(view, motionEvent));

        Button redButton = view.findViewById(R.id.game_red_btn);
        redButton.setOnTouchListener((view, motionEvent) -> onRedTouched(view, motionEvent));

        // The round's timer starts at the same time the first item is loaded.
        GameFragment.getInstance().startTimer(20f);
        loadItem();

        return view;
    }

    private void submitChoice(boolean answer) {
        // A new result handler is installed only while the current one is absent or not exactly a
        // ResultFragment, so pressing again after a result is showing does not replace it.
        if (GameFragment.getInstance().currentGame.getTouchHandler() == null || GameFragment.getInstance().currentGame.getTouchHandler().getClass() != ResultFragment.class) {
            GameFragment.getInstance().currentGame.setTouchHandler(GameSession.getInstance().startSetupFragmentWithTitles(answer, String.format(getString(R.string.games_color_quiz_question), item.getItem()), String.format(getString(R.string.games_color_quiz_answer), item.getAnswer()), item.getImage()));
        }
    }

    @Override
    public TouchHandler getNextHandler() {
        // Builds the same question and answer titles as submitChoice but always passes false, so
        // this path reports the round as not answered correctly.
        return GameSession.getInstance().startSetupFragmentWithTitles(false, String.format(getString(R.string.games_color_quiz_question), item.getItem()), String.format(getString(R.string.games_color_quiz_answer), item.getAnswer()), item.getImage());
    }

    @Override
    public void onHiddenChanged(boolean visible)
    {
        super.onHiddenChanged(visible);

        // Android passes true when the fragment becomes hidden, so a fresh item is loaded each
        // time the fragment is shown again.
        if (!visible) {
            loadItem();
        }
    }

    public void loadItem()
    {
        // The item is replaced before the image and name are updated. The Picasso load runs
        // asynchronously and its callbacks do nothing, so a failed load leaves the view unchanged.
        item = FoodManager.getInstance().getRandomFood();

        Picasso.get().load(item.getImage()).into(itemImage, new Callback()
        {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {

            }
        });

        // The name is shown as a question, e.g. "Banana" becomes "Banana?".
        itemName.setText(item.getItem() + "?");
    }

    public void selectGreen() {
        // The case-insensitive match means an answer stored as "green" or "GREEN" counts for this
        // button.
        submitChoice(item.getAnswer().equalsIgnoreCase("Green"));
    }

    public void selectRed() {
        submitChoice(item.getAnswer().equalsIgnoreCase("Red"));
    }

    public void selectYellow() {
        submitChoice(item.getAnswer().equalsIgnoreCase("Yellow"));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
