/*
 * Builds `Week`, `Day`, `Meal` and `FoodColors` objects from Gson-parsed JSON and checks their
 * counts. Day totals count only that day's meals, mixed foods turn yellows beyond two into reds,
 * exercise gives one bullet and one intensity point per ten minutes, and a food's colour portions
 * are capped at nine. Times are noon UTC so each meal and workout falls clearly on its day.
 */
package org.elmeza.database.entities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

import org.elmeza.app.MealType;
import org.elmeza.app.TrafficLightStatus;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

/** The colour and exercise counts of a day, a week and a meal, and the cap on a food's portions. */
public class ColourBudgetTest {
    /**
     * Midnight UTC today; the helpers add noon to it.
     */
    private static final DateTime TODAY = new DateTime(DateTimeZone.UTC).withTimeAtStartOfDay();

    private static String at(DateTime day) {
        // Joda's `toString` gives an ISO time with offset, quoted as a JSON string.
        return "\"" + day.plusHours(12) + "\"";
    }

    /**
     * The `TypeToken` keeps the element type, so Gson builds `Meal` or `Workout` objects rather
     * than maps.
     */
    private static <T> ArrayList<T> parse(String json, TypeToken<ArrayList<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    /** A week holding today and yesterday, with the given meals and workouts. */
    private static Day today(String meals, String workouts) {
        // Each day is linked to the week so it can find the week's meals and workouts, which are
        // set after the days.
        Week week = new Week();
        for (DateTime date : new DateTime[]{TODAY.minusDays(1), TODAY}) {
            Day day = new Day();
            day.setDate(date);
            day.setWeek(week);
            week.getDays().add(day);
        }
        week.setMeals(parse(meals, new TypeToken<ArrayList<Meal>>() {}));
        week.setWorkouts(parse(workouts, new TypeToken<ArrayList<Workout>>() {}));
        // The last day added is today, so the other day's items act as the ones to exclude.
        return week.getDays().getLast();
    }

    private static String meal(DateTime day, String type, String... foods) {
        // `foods` alternates a name with its colours' JSON, so it needs an even length.
        StringBuilder s = new StringBuilder("{\"meal_type\":\"" + type + "\",\"consumed_at\":" + at(day) + ",\"meal_foods\":[");
        for (int i = 0; i < foods.length; i += 2) {
            s.append(i > 0 ? "," : "").append("{\"food\":{\"name\":\"").append(foods[i]).append("\"},\"colors\":").append(foods[i + 1]).append('}');
        }
        return s + "]}";
    }

    @Test
    public void aDayCountsItsOwnMealsAndInMixedFoodsYellowsBeyondTwoAreReds() {
        // Breakfast is Apple (2 green) and Stew (1 green, 4 yellow, 1 red); lunch is Rice (5
        // yellow); Fries (3 red) fall on yesterday.
        Day day = today("[" + meal(TODAY, "breakfast", "Apple", "{\"green\":2}", "Stew", "{\"green\":1,\"yellow\":4,\"red\":1}")
                + "," + meal(TODAY, "lunch", "Rice", "{\"yellow\":5}")
                + "," + meal(TODAY.minusDays(1), "dinner", "Fries", "{\"red\":3}") + "]", "[]");
        assertEquals(3, day.getTotalGreens());
        // Stew's four yellows keep two and turn two into reds, while Rice, a single-colour food,
        // keeps all five: 2 + 5.
        assertEquals(2 + 5, day.getTotalYellows());
        assertEquals(1 + 2, day.getTotalReds());
        Map<TrafficLightStatus, Integer> breakfast = day.getColorCountByMealType(MealType.Breakfast);
        // Breakfast: greens 2 + 1 = 3, yellows 2, reds 1 + 2 = 3.
        assertEquals(3, (int) breakfast.get(TrafficLightStatus.Green));
        assertEquals(2, (int) breakfast.get(TrafficLightStatus.Yellow));
        assertEquals(3, (int) breakfast.get(TrafficLightStatus.Red));
        // Bullets: reds first (red, 2), then yellows (1), then greens (0).
        assertArrayEquals(new int[]{2, 2, 2, 1, 1, 0, 0, 0}, day.getBulletsByColor(MealType.Breakfast));
        assertEquals("Apple,Stew", day.getFoodItemList(MealType.Breakfast));
        // Fries are yesterday's, so today's dinner has no reds.
        assertEquals(0, day.getColorCountByMealType(MealType.Dinner).get(TrafficLightStatus.Red).intValue());
        // The week counts both days: today's 3 plus yesterday's 3.
        assertEquals(3 + 3, day.getWeek().getTotalRedsEaten());
    }

    @Test
    public void exerciseMinutesMakeOneBulletPerTenAndCountByIntensity() {
        String workouts = "[{\"completed_on\":" + at(TODAY) + ",\"workout_exercises\":["
                + "{\"duration\":25,\"intensity\":\"medium\",\"exercise\":{\"name\":\"Running\"}},"
                + "{\"duration\":15,\"intensity\":\"low\",\"exercise\":{\"name\":\"Walking\"}},"
                + "{\"duration\":40,\"intensity\":\"high\",\"exercise\":{\"name\":\"Swimming\"}}]},"
                + "{\"completed_on\":" + at(TODAY.minusDays(1)) + ",\"workout_exercises\":["
                + "{\"duration\":60,\"intensity\":\"high\",\"exercise\":{\"name\":\"Cycling\"}}]}]";
        Day day = today("[]", workouts);
        // 25 + 15 + 40 = 80; yesterday's 60 minutes are left out.
        assertEquals(80, day.getExerciseDuration());
        // Eighty minutes gives eight bullets, each valued 3.
        assertArrayEquals(new int[]{3, 3, 3, 3, 3, 3, 3, 3}, day.getBulletsByColorForExercises());
        assertEquals("Running,Walking,Swimming", day.getExerciseItemList());
        // Ten minutes a point, cut per exercise.
        assertEquals(1, day.getLowIntensityCount());
        assertEquals(2, day.getMediumIntensityCount());
        assertEquals(4, day.getHighIntensityCount());
    }

    @Test
    public void aMealSumsItsFoodsAndAFoodHoldsAtMostNinePortionsOfAColour() {
        // Food A's 12 reds are capped at 9; greens add to 2 + 3.
        Meal meal = new Gson().fromJson(meal(TODAY, "snack", "A", "{\"green\":2,\"red\":12}", "B", "{\"green\":3,\"yellow\":1}"), Meal.class);
        assertEquals(5, meal.getGreenCount());
        assertEquals(1, meal.getYellowCount());
        assertEquals(9, meal.getRedCount());
        FoodColors colors = new FoodColors();
        // The setter caps 14 at 9.
        colors.setYellow(14);
        assertEquals(9, colors.getYellow());
        // As the assertion shows, the three-value constructor's first value is green; its 10 comes
        // out as 9 after the copy.
        assertEquals(9, new FoodColors(new FoodColors(10, 0, 3)).getGreen());
    }
}
