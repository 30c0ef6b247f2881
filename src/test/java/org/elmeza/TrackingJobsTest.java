package org.elmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.elmeza.app.R;
import org.elmeza.ui.activities.HomeActivity;
import org.elmeza.ui.activities.TrackActivity;
import org.elmeza.ui.activities.home.MealsFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Issue 11: today's dashboard, tracking foods and exercise, building a food, portions, measurements. */
public class TrackingJobsTest extends AppTest {

    /** Signs up an onboarded user and logs in from the start, as a user on a touch screen. */
    private ActivityController<HomeActivity> homeScreen;

    private HomeActivity home(String email) throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        signUp(email, "secret1", "\"app_onboarding_version\":\"1\",\"gender\":\"f\",\"goal\":\"Eat better\"");
        Intent next = shadowOf(logIn(email, "secret1")).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        homeScreen = Robolectric.buildActivity(HomeActivity.class, next).setup();
        return homeScreen.get();
    }

    /** The shown view with this text, or null. */
    private static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && !(root instanceof EditText) && ((TextView) root).getText().toString().equals(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** The list row that shows this text. */
    private static View row(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps portion number n of the colour bar with this id in the row. */
    private static void pick(View row, int bar, int n) {
        ((ViewGroup) row.findViewById(bar).findViewById(R.id.tracker_layout)).getChildAt(n - 1).performClick();
    }

    private static void search(TrackActivity track, String query) {
        waitFor(() -> true);
        EditText field = track.findViewById(R.id.searchQuery);
        field.requestFocus();
        field.setText(query);
        waitFor(() -> true);
    }

    /** Closes the track screen with Done and comes back to the home screen. */
    private void done(TrackActivity track) {
        track.findViewById(R.id.complete_btn).performClick();
        waitFor(track::isFinishing);
        homeScreen.pause().resume();
        waitFor(() -> true);
    }

    private static View mealsPage(HomeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MealsFragment) return f.getView();
        }
        throw new AssertionError("no MealsFragment");
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<JsonObject> rows(String email, String table) {
        return new ArrayList<>(server.account(email).table(table).values());
    }

    /** Picks n portions of one colour bar (R.id.containerProtein green, fatLines yellow, proteinLines red) and adds the food. */
    private static void add(View root, String food, int bar, int n) {
        row(root, food).performClick();
        waitFor(() -> true);
        pick(row(root, food), bar, n);
        row(root, food).findViewById(R.id.fatTextView).performClick();
        waitFor(() -> true);
    }

    private static int count(JsonObject mealFood, String colour) {
        return mealFood.getAsJsonObject("colors").get(colour).getAsInt();
    }

    @Test
    public void trackFoodsForAMealThenEditAndDeleteOne() throws Exception {
        String email = "track@example.com";
        HomeActivity home = home(email);
        ShadowDialog.getLatestDialog().cancel();
        // Nothing tracked yet: the meal zones wait, and the Track tab opens tracking.
        mealsPage(home).findViewById(R.id.snackRL).performClick();
        assertNull(shadowOf(home).peekNextStartedActivity());
        home.findViewById(R.id.centerButtonLayout).performClick();
        TrackActivity track = startNext(home, TrackActivity.class);
        View root = track.getWindow().getDecorView();
        ((View) find(root, "Snacks").getParent()).performClick();
        search(track, "appl");
        add(root, "Apple", R.id.containerProtein, 2);
        search(track, "Granola");
        // A new food starts at one portion of each colour.
        add(root, "Granola", R.id.proteinLines, 2);
        assertTrue(texts(root).containsAll(List.of("Apple", "Granola")));
        done(track);

        assertEquals("snack", rows(email, "meals").get(0).get("meal_type").getAsString());
        JsonObject granola = rows(email, "foods").get(0);
        assertEquals("Granola", granola.get("name").getAsString());
        List<JsonObject> mealFoods = rows(email, "meal_foods");
        assertEquals(1, mealFoods.get(0).get("food_id").getAsInt());
        assertEquals(2, count(mealFoods.get(0), "green"));
        assertEquals(granola.get("id").getAsLong(), mealFoods.get(1).get("food_id").getAsLong());
        assertEquals(2, count(mealFoods.get(1), "red"));
        assertEquals(1, count(mealFoods.get(1), "green"));
        assertEquals("3", text(home, R.id.currentGreensTextView));
        assertEquals("2", text(home, R.id.currentRedsTextView));

        // The snack zone opens the snack: Apple takes 3 greens, Granola is deleted.
        mealsPage(home).findViewById(R.id.snackRL).performClick();
        track = startNext(home, TrackActivity.class);
        View root2 = track.getWindow().getDecorView();
        waitFor(() -> find(root2, "Granola") != null);
        add(root2, "Apple", R.id.containerProtein, 3);
        row(root2, "Granola").findViewById(R.id.containerHands).performClick();
        waitFor(() -> find(root2, "Recently eaten for snacks") != null);
        done(track);
        mealFoods = rows(email, "meal_foods");
        assertEquals(1, mealFoods.size());
        assertEquals(3, count(mealFoods.get(0), "green"));
        assertEquals("3", text(home, R.id.currentGreensTextView));
        assertEquals("0", text(home, R.id.currentRedsTextView));
        System.out.println("ERR " + com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordedExceptions);
    }
}
