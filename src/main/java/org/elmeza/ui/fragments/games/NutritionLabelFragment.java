/*
 * Runs a nutrition label quiz in which the player taps a yellow or red card to classify a label
 * drawn from LabelsGameModel. onCreateView binds the ten label text views, starts the shared game
 * timer at 20 and calls loadLabel, which stores an RRLabels in item and fills those views from it.
 * Each card press compares that card's colour with item's answer and passes the outcome to
 * submitLabelAnswer. submitLabelAnswer installs a result handler on the current game unless a
 * ResultFragment is already that handler. getNextHandler builds the same result, but with false as
 * the outcome.
 */
package org.elmeza.ui.fragments.games;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.elmeza.R;
import org.elmeza.database.entities.RRLabels;
import org.elmeza.interfaces.KeyboardAwareFragment;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.models.games.GameSession;
import org.elmeza.models.games.LabelsGameModel;

public class NutritionLabelFragment extends KeyboardAwareFragment implements TouchHandler {

    View view;
    /**
     * Label currently on screen, set by loadLabel and read by getNextHandler and the submit
     * methods, so it must be loaded before any card press or result is built.
     */
    RRLabels item;

    /// UI Elements
    TextView rrLabelsLightCalories,
            rrLabelsLightCaloriesFromFat,
            rrLabelsLightIngredients,
            rrLabelsLightProtein,
            rrLabelsLightServingsPerContainer,
            rrLabelsLightServingsSize,
            rrLabelsLightSodium,
            rrLabelsLightSugars,
            rrLabelsLightTotalCarbs,
            rrLabelsLightTotalFat;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rr_nutrition_label_cards, container, false);

        /// button listeners
        ((Button)view.findViewById(R.id.rrLabelsYellowCard)).setOnTouchListener((v, event) -> onYellowTouch(v, event));
        ((Button)view.findViewById(R.id.rrLabelsRedCard)).setOnTouchListener((v, event) -> onRedTouch(v, event));

        /// text
        rrLabelsLightServingsSize = view.findViewById(R.id.rrLabelsLightServingsSize);
        rrLabelsLightServingsPerContainer = view.findViewById(R.id.rrLabelsLightServingsPerContainer);
        rrLabelsLightCaloriesFromFat = view.findViewById(R.id.rrLabelsLightCaloriesFromFat);
        rrLabelsLightIngredients = view.findViewById(R.id.rrLabelsLightIngredients);
        rrLabelsLightTotalFat = view.findViewById(R.id.rrLabelsLightTotalFat);
        rrLabelsLightSodium = view.findViewById(R.id.rrLabelsLightSodium);
        rrLabelsLightTotalCarbs = view.findViewById(R.id.rrLabelsLightTotalCarbs);
        rrLabelsLightSugars = view.findViewById(R.id.rrLabelsLightSugars);
        rrLabelsLightProtein = view.findViewById(R.id.rrLabelsLightProtein);
        rrLabelsLightCalories =  view.findViewById(R.id.rrLabelsLightCalories);


        //start the game timer at 20
        GameFragment.getInstance().startTimer(20f);
        // Called only after every text view is bound, because loadLabel writes to all ten and
        // would fail on one that is still unbound.
        loadLabel();

        return view;
    }

    @Override
    public TouchHandler getNextHandler() {
        // Both strings are built exactly as in submitLabelAnswer, so a result reached here shows
        // the same title and answer text as one reached by a card press.
        String title = String.format(getResources().getString(R.string.labels_game_answer), item.getItem());
        String ingredients = String.format(getResources().getString(R.string.labels_light_answer), item.getAnswer());
        // The outcome is always false here, and no image is passed.
        return GameSession.getInstance().startSetupFragmentWithTitles(false, title, ingredients, null);
    }

    /**
     * Reloads a new label when {@code visible} is false.
     */
    @Override
    public void onHiddenChanged(final boolean visible) {
        super.onHiddenChanged(visible);

        if (!visible) {
            loadLabel();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Loads a new Label for the activity, retrieving it from the LabelsGameModel
     */
    public void loadLabel() {
        // Replaces item, so any answer submitted after this point is checked against the new
        // label.
        item = LabelsGameModel.getInstance().pickRandomLabel("Green");

        // Only serving size, servings per container and calories from fat go through format
        // strings; the remaining seven fields are shown as the label stores them.
        rrLabelsLightServingsSize.setText(String.format(getResources().getString(R.string.labels_light_serving_size), item.getServing_size()));
        rrLabelsLightServingsPerContainer.setText(String.format(getResources().getString(R.string.labels_light_serving_per_container), item.getServing_per_container()));
        rrLabelsLightCaloriesFromFat.setText(String.format(getResources().getString(R.string.labels_light_calories_from_fat), item.getCalories_from_fat()));
        rrLabelsLightIngredients.setText(item.getIngredients());
        rrLabelsLightTotalFat.setText(item.getTotal_fat());
        rrLabelsLightSodium.setText(item.getSodium());
        rrLabelsLightTotalCarbs.setText(item.getTotal_carbs());
        rrLabelsLightSugars.setText(item.getSugars());
        rrLabelsLightProtein.setText(item.getProtein());
        rrLabelsLightCalories.setText(item.getCalories());
    }

    ////////////////////////////////////////////////////////////////////////////
    /// Specialty Game Methods
    ////////////////////////////////////////////////////////////////////////////


    /**
     * Hands the result to the current game, unless a result is already showing.
     * @param result - whether or not the choice was correct.
     */
    public void submitLabelAnswer(boolean result) {
        String title = String.format(getResources().getString(R.string.labels_game_answer), item.getItem());
        String ingredients = String.format(getResources().getString(R.string.labels_light_answer), item.getAnswer());

        // display the result fragment unless it is already showing
        if( GameFragment.getInstance().currentGame.getTouchHandler() == null || GameFragment.getInstance().currentGame.getTouchHandler().getClass() != ResultFragment.class ) {
            // Reached only when no handler is set or the handler's exact class is not
            // ResultFragment; for example, a second red tap while the first tap's result is
            // showing skips this and leaves the handler unchanged.
            GameFragment.getInstance().currentGame.setTouchHandler(GameSession.getInstance().startSetupFragmentWithTitles(
                    result,
                    title,
                    ingredients,
                    null));
        }
    }

    private boolean onYellowTouch(View v, MotionEvent event) {
        // Submits only on ACTION_DOWN, so a press counts once, at the moment of touch, and its
        // move and up events are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            submitYellow();
        }
        // Returning true consumes every event, so the Button's own touch and click handling never
        // sees them.
        return true;
    }

    private boolean onRedTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            submitRed();
        }
        return true;
    }

    /**
     * Submits the red card as the answer.
     */
    public void submitRed() {
        // Compares the stored answer with "Red" ignoring case, so "red" or "RED" also count as
        // correct and any other answer makes the red card wrong.
        submitLabelAnswer(item.getAnswer().equalsIgnoreCase("Red"));
    }

    /**
     * Submits the yellow card as the answer.
     */
    public void submitYellow() {
        // Same check as submitRed but against "Yellow", so a label answered "Red" marks this card
        // wrong.
        submitLabelAnswer(item.getAnswer().equalsIgnoreCase("Yellow"));
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so touches passed to this fragment as a TouchHandler are not consumed; the
        // cards rely on their own listeners.
        return false;
    }
}
