/*
 * Loads food, exercise, label and portion fixtures into the game model singletons and draws from
 * them many times per round. It checks the difficulty dealt, that each excluding draw returns a
 * different answer or item, and how a portion maps back to its food. A second test checks
 * ExerciseManager's intensity index and its lighter-or-stronger comparison.
 */
package org.elmeza.models.games;

import static org.elmeza.ui.fragments.games.SubGamesTest.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.elmeza.AppTest;
import org.elmeza.database.entities.RRExercise;
import org.elmeza.database.entities.RRFoods;
import org.elmeza.database.entities.RRLabels;
import org.elmeza.database.entities.RRPortions;
import org.elmeza.ui.fragments.games.GameFragment;
import org.junit.Test;

/**
 * What the game models deal a sub-game: items of the round's difficulty, a second item whose answer
 * differs from the first, and the answers the meter, pair and throw games check against.
 */
public class GameModelsTest extends AppTest {

    @Test
    public void modelsDealTheRoundsDifficultyAndASecondItemWithAnotherAnswer() throws Exception {
        GameFragment.newInstance();
        FoodManager foods = FoodManager.getInstance();
        // data reads a named fixture list from SubGamesTest into the given type.
        foods.setData(data("rr_food", new TypeToken<ArrayList<RRFoods>>() {}));
        ExerciseManager exercises = ExerciseManager.getInstance();
        exercises.setData(data("rr_exercise", new TypeToken<ArrayList<RRExercise>>() {}));
        LabelsGameModel labels = LabelsGameModel.getInstance();
        labels.setData(data("rr_label", new TypeToken<ArrayList<RRLabels>>() {}));
        PortionsGameModel portions = PortionsGameModel.getInstance();
        portions.setData(data("rr_portion", new TypeToken<ArrayList<RRPortions>>() {}));

        for (int round = 1; round <= 2; round++) {
            // The round set here picks the difficulty: round 1 deals Easy items, round 2 Hard.
            LevelProgress.getInstance().setCurrentRound(round);
            String difficulty = round == 1 ? "Easy" : "Hard";
            // Thirty draws per round give the random picks room to break the rules they are
            // checked against.
            for (int draw = 0; draw < 30; draw++) {
                RRFoods food = foods.getRandomFood();
                assertEquals(difficulty, food.getDifficulty());
                // The second food must have a different answer from the first; null is passed as
                // the second argument.
                assertNotEquals(food.getAnswer(), foods.getRandomFoodExcluding(food.getAnswer(), null).getAnswer());
                RRExercise exercise = exercises.getRandomExercise();
                assertEquals(difficulty, exercise.getDifficulty());
                assertNotEquals(exercise.getAnswer(), exercises.getRandomExerciseExcluding(exercise.getAnswer()).getAnswer());
                // A label picked while excluding Green never has the answer Green.
                assertNotEquals("Green", labels.pickRandomLabel("Green").getAnswer());
                RRPortions portion = portions.getRandomPortion();
                assertNotEquals(portion.getItem(), portions.getRandomPortionExcluding(portion.getItem()).getItem());
                // Each portion's item leads back to a food whose portion is that item.
                assertEquals(portion.getItem(), foods.getFoodByPortion(portion.getItem()).getPortion());
            }
        }
        // One portion is singular and any other count is plural.
        assertEquals("1 portion", portions.formatPortionCount(1));
        assertEquals("4 portions", portions.formatPortionCount(4));
    }

    @Test
    public void exerciseAnswersPlaceEachIntensityOnTheMeterAndCompareTheCorrectItemWithTheOther() {
        ExerciseManager exercises = ExerciseManager.getInstance();
        String[] levels = {"Light", "Moderate", "Strong"};
        for (int i = 0; i < levels.length; i++) {
            // Light, Moderate and Strong map to 0, 1 and 2 on the meter; an unknown level gives
            // -1.
            assertEquals(i, exercises.getLevelIndex(levels[i]));
        }
        assertEquals(-1, exercises.getLevelIndex("Extreme"));
        // Each row holds the first answer, the second answer and the expected word, which
        // describes the first relative to the second: Light against Strong is lighter.
        String[][] pairs = {{"Light", "Strong", "lighter"}, {"Moderate", "Light", "stronger"},
                {"Moderate", "Strong", "lighter"}, {"Strong", "Moderate", "stronger"}};
        for (String[] pair : pairs) {
            assertEquals(pair[2], exercises.compareIntensity(exercise(pair[0]), exercise(pair[1])));
        }
    }

    private static RRExercise exercise(String answer) {
        // An exercise carrying only its answer, which is all compareIntensity is given here.
        return new com.google.gson.Gson().fromJson("{\"answer\":\"" + answer + "\"}", RRExercise.class);
    }
}
