/*
 * Signs up a fresh account and waits for its krunches. Each test then either replaces the krunch
 * list with hand-built daily krunches or uses the server's list, calls KrunchEvaluator's award
 * methods and reads which krunches have moved to earned. The food test shows how target values and
 * a green-light criterion change a food_track award; the other test covers game rounds and
 * exercise tracking.
 */
package org.elmeza.managers.krunch;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.elmeza.AppTest;
import org.elmeza.database.entities.Krunch;
import org.elmeza.database.entities.MealFood;
import org.elmeza.managers.KrunchManager;
import org.junit.Before;
import org.junit.Test;

/** Which tracked food, exercise or game round earns which ready krunch. */
public class KrunchEvaluatorTest extends AppTest {

    @Before
    public void signedIn() throws Exception {
        String email = "evaluator" + System.nanoTime() + "@example.com";
        signUp(email, "secret1", "\"app_onboarding_version\":\"1\"");
        logIn(email, "secret1");
        waitFor(() -> KrunchManager.getInstance().hasKrunches());
    }

    /**
     * Ids of krunches in the earned state, sorted so the sets compare regardless of list order.
     */
    private static TreeSet<Long> earned() {
        TreeSet<Long> ids = new TreeSet<>();
        for (Krunch k : KrunchManager.getInstance().getKrunches()) {
            if (k.getState() == Krunch.KBKrunchState.KBKrunchStateEarned) ids.add(k.getId());
        }
        return ids;
    }

    /**
     * A MealFood with the given green, yellow and red counts.
     */
    private static MealFood food(int green, int yellow, int red) {
        return new Gson().fromJson("{\"food\":{\"name\":\"Test food\"},\"colors\":{\"green\":" + green
                + ",\"yellow\":" + yellow + ",\"red\":" + red + "}}", MealFood.class);
    }

    /**
     * Builds daily krunches with consecutive ids from firstId; each string is pasted inside the
     * criteria array, so a string with a comma between two objects gives one krunch two criteria.
     */
    private static void krunches(int firstId, String... criteria) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < criteria.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"id\":").append(firstId + i)
                    .append(",\"type\":\"daily\",\"completed_on\":[],\"criteria\":[").append(criteria[i]).append("]}");
        }
        ArrayList<Krunch> list = new Gson().fromJson(json + "]", new TypeToken<ArrayList<Krunch>>() {}.getType());
        // Replaces KrunchManager's list, which the evaluator reads.
        KrunchManager.getInstance().setKrunches(list);
    }

    @Test
    public void foodTargetsNeedTheirColoursAndALaterCriterionOverrides() {
        krunches(21, "{\"type\":\"food_track\",\"target\":\"3\"}", "{\"type\":\"food_track\",\"target\":\"2\"}",
                "{\"type\":\"food_track\",\"target\":\"1\"}", "{\"type\":\"food_track\"}",
                "{\"type\":\"food_track\"},{\"type\":\"daily_green_light\"}");
        // A red-only food earns target 1, the untargeted criterion and the green-light pair (ids
        // 23 to 25), but not targets 3 or 2.
        KrunchEvaluator.getInstance().awardFoodTrackKrunches(food(0, 0, 1));
        assertEquals(new TreeSet<>(List.of(23L, 24L, 25L)), earned());

        // New ids starting at 31 keep the first round's earnings out of this check.
        krunches(31, "{\"type\":\"food_track\",\"target\":\"3\"}", "{\"type\":\"food_track\",\"target\":\"2\"}",
                "{\"type\":\"food_track\",\"target\":\"1\"}", "{\"type\":\"food_track\"}",
                "{\"type\":\"food_track\"},{\"type\":\"daily_green_light\"}");
        // One green plus one red also meets target 2, but still not target 3.
        KrunchEvaluator.getInstance().awardFoodTrackKrunches(food(1, 0, 1));
        // No three meals with greens today, so the green light turns the food_track award off.
        assertEquals(new TreeSet<>(List.of(32L, 33L, 34L)), earned());
    }

    @Test
    public void exerciseAndGameRoundsEarnOnlyTheirReadyKrunches() {
        KrunchEvaluator evaluator = KrunchEvaluator.getInstance();
        // Round 1 maps to ready krunch 4; round 2 finds none and gives 0.
        assertEquals(4, evaluator.findRedRaisinsKrunchId(1));
        assertEquals(0, evaluator.findRedRaisinsKrunchId(2));

        // Round 0 earns nothing.
        evaluator.awardRedRaisinsKrunches(0);
        assertEquals(new TreeSet<Long>(), earned());
        evaluator.awardRedRaisinsKrunches(1);
        assertEquals(new TreeSet<>(List.of(4L)), earned());
        // Once earned, krunch 4 is no longer found for round 1.
        assertEquals(0, evaluator.findRedRaisinsKrunchId(1));

        // Two exercise calls earn krunch 2 once: the list's second krunch gets a single
        // completion, not two.
        evaluator.awardExerciseTrackKrunches();
        evaluator.awardExerciseTrackKrunches();
        assertEquals(new TreeSet<>(List.of(2L, 4L)), earned());
        assertEquals(1, KrunchManager.getInstance().getKrunches().get(1).getCompletedOn().size());
    }
}
