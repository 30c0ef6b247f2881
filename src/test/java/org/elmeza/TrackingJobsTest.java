/*
 * Drives the tracking screens end to end against the server replacement, seeding meals, workouts
 * and measurements with its own HTTP posts. The tests then tap through Home, Track, FoodBuilder,
 * Portions and MeasurementEntry screens, checking both the shown text and the rows the server
 * stores. Home is built through a Robolectric ActivityController held in homeScreen, so a test can
 * pause and resume it after a child screen finishes; the home totals are checked after that.
 * Helpers find views by their shown text, climb to the list row that holds them, and pick portions
 * or minutes by their 1-based position in a bar. home or logInToHome must run before done, and
 * before the tests pause or resume homeScreen directly.
 */
package org.elmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.elmeza.app.R;
import org.elmeza.ui.activities.FoodBuilderActivity;
import org.elmeza.ui.activities.HelpVideoActivity;
import org.elmeza.ui.activities.HomeActivity;
import org.elmeza.ui.activities.MeasurementEntryActivity;
import org.elmeza.ui.activities.PortionsActivity;
import org.elmeza.ui.activities.ProfileActivity;
import org.elmeza.ui.activities.TrackActivity;
import org.elmeza.ui.activities.home.MealsFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Today's dashboard, tracking foods and exercise, building a food, portions, measurements. */
public class TrackingJobsTest extends AppTest {

    /**
     * JSON members without braces, passed to signUp as extra user fields.
     */
    public static final String ONBOARDED = "\"app_onboarding_version\":\"1\",\"gender\":\"f\",\"goal\":\"Eat better\"";

    /** The home screen, kept to pause and resume it when a screen it opened closes. */
    private ActivityController<HomeActivity> homeScreen;

    /** Signs up an onboarded user and logs in from the start. */
    private HomeActivity home(String email) throws Exception {
        signUp(email, "secret1", ONBOARDED);
        return logInToHome(email);
    }

    /** Logs in from the start, as a user on a touch screen, and opens the home screen. */
    private HomeActivity logInToHome(String email) {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // The login screen's next intent must target HomeActivity; the controller's setup takes
        // the activity through its start-up lifecycle, and the controller is kept in homeScreen.
        Intent next = shadowOf(logIn(email, "secret1")).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        homeScreen = Robolectric.buildActivity(HomeActivity.class, next).setup();
        return homeScreen.get();
    }

    /** The shown view with this text, or null. */
    private static View find(View root, String text) {
        // Hidden subtrees are skipped, so only text on screen matches.
        if (root.getVisibility() != View.VISIBLE) return null;
        // EditText is excluded so the search field never matches its own query: after
        // search(track, "Granola"), the field's text equals "Granola" and would otherwise be found
        // first.
        if (root instanceof TextView && !(root instanceof EditText) && ((TextView) root).getText().toString().equals(text)) return root;
        // Depth-first over children in order; the first match wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** The list row that shows this text. */
    private static View row(View root, String text) {
        // The text must be on screen: if find returns null, the loop below fails on null.
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps portion number n of the colour bar with this id in the row. */
    private static void pick(View row, int bar, int n) {
        // n is 1-based: n = 2 taps child index 1 of the bar's tracker_layout.
        tap(((ViewGroup) row.findViewById(bar).findViewById(R.id.tracker_layout)).getChildAt(n - 1));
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
        // Done finishes the track screen; pausing and resuming home then gives it the lifecycle
        // steps it gets when a screen on top of it closes.
        tap(track.findViewById(R.id.complete_btn));
        waitFor(track::isFinishing);
        homeScreen.pause().resume();
        waitFor(() -> true);
    }

    private static View mealsPage(HomeActivity home) {
        // Returns the root view of the attached MealsFragment, and fails the test when none is
        // attached.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MealsFragment) return f.getView();
        }
        throw new AssertionError("no MealsFragment");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<JsonObject> rows(String email, String table) {
        // A fresh list of the stored rows in the account's table, so assertions can index them.
        return new ArrayList<>(server.account(email).table(table).values());
    }

    /** Picks n portions of one colour bar (R.id.containerProtein green, fatLines yellow, proteinLines red) and adds the food. */
    private static void add(View root, String food, int bar, int n) {
        // The first tap opens the row, showing the portion picker that the checks below measure.
        tap(row(root, food));
        waitFor(() -> true);
        int[] name = new int[2], picker = new int[2];
        find(root, food).getLocationInWindow(name);
        row(root, food).findViewById(R.id.containerCarbs).getLocationInWindow(picker);
        // The picker's top must be at or below the bottom of the name: with the name at y = 100
        // and 40 px tall, the picker must start at y ≥ 140.
        assertTrue(food + "'s portion picker lies below its name", picker[1] >= name[1] + find(root, food).getHeight());
        int shade = bar == R.id.containerProtein ? R.color.grey_green : bar == R.id.fatLines ? R.color.yellow : R.color.grey_red;
        // The colour is read from the first child of the bar, which must have a ColorDrawable
        // background.
        assertEquals(food + "'s bar shows its colour", root.getContext().getColor(shade),
                ((ColorDrawable) ((ViewGroup) row(root, food).findViewById(bar)).getChildAt(0).getBackground()).getColor());
        pick(row(root, food), bar, n);
        // After picking, this view adds the food with the chosen portions.
        tap(row(root, food).findViewById(R.id.fatTextView));
        waitFor(() -> true);
    }

    private static int count(JsonObject mealFood, String colour) {
        // Reads the count for one colour from the row's colors object; if the colour is missing,
        // the call fails on null.
        return mealFood.getAsJsonObject("colors").get(colour).getAsInt();
    }

    /** The API's time stamp of noon (UTC) this many days ago. */
    public static String noon(int daysAgo) {
        // Only the hour is set to 12; the current minutes, seconds and milliseconds stay. For
        // example, at 08:15:30.250 UTC, noon(1) gives yesterday's date with T12:15:30.250+00:00,
        // since xxx prints the zone as +00:00.
        return OffsetDateTime.now(ZoneOffset.UTC).minusDays(daysAgo).withHour(12)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx"));
    }

    /** A test's own call on the API replacement as the signed-in user; returns the stored row's id. */
    public static long post(String email, String path, String data) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The user's stored auth token goes into the Authorization header as "Token
        // token=<auth_token>".
        c.setRequestProperty("Authorization", "Token token=" + server.account(email).user.get("auth_token").getAsString());
        // The body is wrapped as {"data": ...}, and the reply's data.id is read back as the new
        // row's id.
        c.getOutputStream().write(("{\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        // HttpURLConnection throws IOException from getInputStream when the server answers with an
        // error status, so a rejected post fails the test.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();
    }

    /** A test's own call: a measurement recorded at noon (UTC) daysAgo, in the API's week of that day. */
    public static void measure(String email, String type, int daysAgo, float value) throws IOException {
        String at = noon(daysAgo);
        // The first ten characters of created_at give the account's creation date.
        java.time.LocalDate created = java.time.LocalDate.parse(server.account(email).user.get("created_at").getAsString().substring(0, 10));
        // The week is counted from the Monday on or before the creation date: a measurement 9 days
        // after that Monday gives 9 / 7 + 1 = 2, and one on that Monday itself gives week 1.
        long week = ChronoUnit.DAYS.between(created.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)),
                java.time.LocalDate.parse(at.substring(0, 10))) / 7 + 1;
        post(email, "measurements", "{\"measurement_type\":\"" + type + "\",\"value\":" + value
                + ",\"recorded_at\":\"" + at + "\",\"week_number\":" + week + ",\"source\":\"user\"}");
    }

    private static void meal(String email, int daysAgo, String type, int foodId, String colors) throws IOException {
        // A meal row is created first, and its id links the meal_food row, which carries the food
        // id and the colour counts.
        long meal = post(email, "meals", "{\"meal_type\":\"" + type + "\",\"consumed_at\":\"" + noon(daysAgo) + "\"}");
        post(email, "meal_foods", "{\"meal_id\":" + meal + ",\"food_id\":" + foodId + ",\"colors\":" + colors + "}");
    }

    private static int bulletColor(View status, int i) {
        // Returns the fill colour of the i-th bullet in a meal's status view; the bullet must have
        // a GradientDrawable background.
        ViewGroup bullets = status.findViewById(R.id.bullets);
        return ((GradientDrawable) bullets.getChildAt(i).getBackground()).getColor().getDefaultColor();
    }

    /**
     * Seeds the data through the API before logging in, so the dashboard shows it on first load.
     */
    @Test
    public void dashboardShowsTheDaysTotalsBulletsAndStreakAndGoesBackTwoWeeks() throws Exception {
        String email = "today@example.com";
        signUp(email, "secret1", ONBOARDED);
        // The account's creation time is moved 20 days back before login.
        server.account(email).user.addProperty("created_at", noon(20));
        // Today gets a breakfast of food 1 with 3 greens, and yesterday a lunch of food 7 with 2
        // reds. Today also gets a workout with exercise 2 for 30 minutes.
        meal(email, 0, "breakfast", 1, "{\"green\":3,\"yellow\":0,\"red\":0}");
        meal(email, 1, "lunch", 7, "{\"green\":0,\"yellow\":0,\"red\":2}");
        long workout = post(email, "workouts", "{\"completed_on\":\"" + noon(0) + "\"}");
        post(email, "workout_exercises", "{\"workout_id\":" + workout + ",\"exercise_id\":2,\"duration\":30,\"intensity\":\"medium\"}");
        HomeActivity home = logInToHome(email);
        // The checks below wait until the flame view is shown.
        waitFor(() -> home.findViewById(R.id.flameRL).getVisibility() == View.VISIBLE);

        assertEquals("Today", text(home, R.id.nameOfCurrentDay));
        assertEquals("3", text(home, R.id.currentGreensTextView));
        assertEquals("0", text(home, R.id.currentRedsTextView));
        assertEquals("30min", text(home, R.id.currentExerciseTextView));
        View breakfast = home.findViewById(R.id.breakfastTrackStatus);
        assertEquals("Apple", ((TextView) breakfast.findViewById(R.id.trackedStuff)).getText().toString());
        // Bullet index 2 is the third of the three greens eaten at breakfast.
        assertEquals(home.getColor(R.color.green2), bulletColor(breakfast, 2));
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.exerciseTrackStatus).findViewById(R.id.bullets)).getChildCount());
        // With meals seeded today and yesterday, the streak count reads 2.
        assertEquals("2", text(home, R.id.gift_layout));
        // The toolbar names the page shown and holds the streak count within its bar.
        assertEquals("Today", text(home, R.id.linkBand));
        assertEquals(1f, home.findViewById(R.id.linkBand).getAlpha(), 0);
        Rect bar = new Rect(), count = new Rect();
        ((View) home.findViewById(R.id.flameRL).getParent()).getGlobalVisibleRect(bar);
        // getGlobalVisibleRect returns false when the view is not visible; the count's visible
        // rectangle must also lie inside the flame's parent bar.
        assertTrue(home.findViewById(R.id.gift_layout).getGlobalVisibleRect(count) && bar.contains(count));

        // No measurement yet: the popup asks for weight and height.
        List<String> popup = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(popup.containsAll(List.of("What is your weight today?", "What is your height today?")));
        // The popup is cancelled so later dialog lookups do not find it.
        ShadowDialog.getLatestDialog().cancel();

        View left = mealsPage(home).findViewById(R.id.leftArrow);
        // One step back shows yesterday: its lunch gives 2 reds and 0 greens, and the lunch's
        // first bullet is red.
        tap(left);
        assertEquals("Yesterday", text(home, R.id.nameOfCurrentDay));
        assertEquals("2", text(home, R.id.currentRedsTextView));
        assertEquals("0", text(home, R.id.currentGreensTextView));
        assertEquals(home.getColor(R.color.red), bulletColor(home.findViewById(R.id.lunchTrackStatus), 0));
        // Back as far as 14 days, and no further.
        for (int i = 0; i < 14; i++) tap(left);
        String twoWeeksAgo = new LocalDate().minusDays(14).toString("EEE, MMM. dd", Locale.ENGLISH);
        assertEquals(twoWeeksAgo, text(home, R.id.nameOfCurrentDay));
        // One step forward from the limit gives 13 days ago.
        tap(mealsPage(home).findViewById(R.id.rightArrow));
        assertEquals(new LocalDate().minusDays(13).toString("EEE, MMM. dd", Locale.ENGLISH), text(home, R.id.nameOfCurrentDay));
    }

    @Test
    public void trackFoodsForAMealThenEditAndDeleteOne() throws Exception {
        String email = "track@example.com";
        HomeActivity home = home(email);
        // The measurement popup shows after login and is cancelled first.
        ShadowDialog.getLatestDialog().cancel();
        // Nothing tracked yet: the meal zones wait, and the Track tab opens tracking.
        tap(mealsPage(home).findViewById(R.id.snackRL));
        assertNull(shadowOf(home).peekNextStartedActivity());
        tap(home.findViewById(R.id.centerButtonLayout));
        TrackActivity track = startNext(home, TrackActivity.class);
        View root = track.getWindow().getDecorView();
        // Tapping the parent of the "Snacks" label chooses the snack meal.
        tap((View) find(root, "Snacks").getParent());
        search(track, "appl");
        // Apple gets 2 greens.
        add(root, "Apple", R.id.containerProtein, 2);
        search(track, "Granola");
        // A new food starts at one portion of each colour.
        add(root, "Granola", R.id.proteinLines, 2);
        assertTrue(texts(root).containsAll(List.of("Apple", "Granola")));
        done(track);

        // The server now holds the snack meal, a new Granola food, and two meal_food rows: Apple
        // (food 1) with 2 greens, and Granola with 2 reds and 1 green.
        assertEquals("snack", rows(email, "meals").get(0).get("meal_type").getAsString());
        JsonObject granola = rows(email, "foods").get(0);
        assertEquals("Granola", granola.get("name").getAsString());
        List<JsonObject> mealFoods = rows(email, "meal_foods");
        assertEquals(1, mealFoods.get(0).get("food_id").getAsInt());
        assertEquals(2, count(mealFoods.get(0), "green"));
        assertEquals(granola.get("id").getAsLong(), mealFoods.get(1).get("food_id").getAsLong());
        assertEquals(2, count(mealFoods.get(1), "red"));
        assertEquals(1, count(mealFoods.get(1), "green"));
        // Home's greens read 3, from Apple's 2 plus Granola's 1.
        assertEquals("3", text(home, R.id.currentGreensTextView));
        assertEquals("2", text(home, R.id.currentRedsTextView));

        // The snack zone opens the snack: Apple takes 3 greens, Granola is deleted.
        tap(mealsPage(home).findViewById(R.id.snackRL));
        track = startNext(home, TrackActivity.class);
        View root2 = track.getWindow().getDecorView();
        // The snack opens with its tracked foods loading; the test waits until Granola shows.
        waitFor(() -> find(root2, "Granola") != null);
        add(root2, "Apple", R.id.containerProtein, 3);
        tap(row(root2, "Granola").findViewById(R.id.deleteIcon));
        // After the delete, the list shows the "Recently eaten for snacks" header, which the test
        // waits for.
        waitFor(() -> find(root2, "Recently eaten for snacks") != null);
        done(track);
        mealFoods = rows(email, "meal_foods");
        // Only Apple's row is left, with 3 greens, so home shows 3 greens and 0 reds.
        assertEquals(1, mealFoods.size());
        assertEquals(3, count(mealFoods.get(0), "green"));
        assertEquals("3", text(home, R.id.currentGreensTextView));
        assertEquals("0", text(home, R.id.currentRedsTextView));
    }

    @Test
    public void doneWithoutNetworkShowsTheNoNetworkDialogAndSavesNothing() throws Exception {
        HomeActivity home = home("offline@example.com");
        tap(home.findViewById(R.id.centerButtonLayout));
        TrackActivity track = startNext(home, TrackActivity.class);
        View root = track.getWindow().getDecorView();
        search(track, "appl");
        add(root, "Apple", R.id.containerProtein, 1);
        // Setting the active network info to null leaves the device with no network.
        ConnectivityManager cm = (ConnectivityManager) track.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(track.findViewById(R.id.complete_btn));
        // Done then shows the no-network dialog, keeps the track screen open, and stores no meal
        // on the server.
        waitFor(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(track.getString(R.string.network_dialog_title)));
        assertFalse(track.isFinishing());
        assertTrue(rows("offline@example.com", "meals").isEmpty());
    }

    /** Drags the slider by dx pixels in steps a finger makes; dragging left raises the value. */
    private static void drag(View slider, int dx) {
        // All events share downTime and eventTime t, and start at x = 500, y = 10.
        long t = SystemClock.uptimeMillis();
        float x = 500;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Each move is at most 50 px and the last step lands exactly on dx, so the loop ends. For
        // dx = 120 the moves go to 550, 600 and 620, and the lift is at 620; for dx = -200 there
        // are four steps of -50.
        for (int moved = 0; moved != dx; ) {
            int step = Math.max(-50, Math.min(50, dx - moved));
            moved += step;
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + moved, 10, 0));
        }
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, 10, 0));
    }

    @Test
    public void enterWeightFromThePopupThenUpdateItInMetricFromTheProfile() throws Exception {
        String email = "weigh@example.com";
        HomeActivity home = home(email);
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the popup's list opens the weight entry screen.
        shadowOf(popup.getListView()).performItemClick(0);
        MeasurementEntryActivity entry = startNext(home, MeasurementEntryActivity.class);
        assertTrue(texts(entry.getWindow().getDecorView()).containsAll(List.of("What is your weight today?", "lbs")));
        // A 950 px drag must leave the shown value below 200 lbs.
        drag(entry.findViewById(R.id.slider), 950);
        float pounds = Float.parseFloat(text(entry, R.id.currentSlideValue));
        assertTrue(pounds < 200);
        tap(entry.findViewById(R.id.complete_btn));
        waitFor(entry::isFinishing);
        JsonObject weight = rows(email, "measurements").get(0);
        assertEquals("weight", weight.get("measurement_type").getAsString());
        // The stored weight must match the shown number within 0.01.
        assertEquals(pounds, weight.get("value").getAsFloat(), 0.01f);

        // Home is paused and resumed as when the entry screen closes, before the avatar is tapped.
        homeScreen.pause().resume();
        tap(home.findViewById(R.id.logoLayout));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        ProfileActivity profile = loaded(startNext(home, ProfileActivity.class));
        View weighIn = profile.findViewById(R.id.updateWeightRL);
        // Scrolls the profile so the weigh-in row is on screen before it is tapped.
        weighIn.requestRectangleOnScreen(new Rect(0, 0, weighIn.getWidth(), weighIn.getHeight()), true);
        tap(weighIn);
        MeasurementEntryActivity update = startNext(profile, MeasurementEntryActivity.class);
        // The entry opens on the saved weight with one decimal, formatted in the default locale.
        assertEquals(String.format("%.1f", pounds), text(update, R.id.currentSlideValue));
        tap(update.findViewById(R.id.buttonMetric));
        // Metric converts the shown pounds by 0.453592: 150.0 lbs gives 68.0388, shown as "68.0".
        assertEquals(String.format("%.1f", pounds * 0.453592f), text(update, R.id.currentSlideValue));
        // A 100 px drag then changes the kilogram value, and the unit label reads "kg".
        drag(update.findViewById(R.id.slider), 100);
        float kilograms = Float.parseFloat(text(update, R.id.currentSlideValue));
        assertEquals("kg", text(update, R.id.slideUnit));
        tap(update.findViewById(R.id.complete_btn));
        waitFor(update::isFinishing);
        // This week's weight is updated in place, in pounds.
        assertEquals(1, rows(email, "measurements").size());
        // The stored value is the kilograms times 2.20462: 70.0 kg is stored as 154.3234.
        assertEquals(kilograms * 2.20462f, rows(email, "measurements").get(0).get("value").getAsFloat(), 0.01f);
        // The open profile's chart shows the new weight (in pounds, bars rounded up).
        assertEquals(List.of("1", "0:" + (float) Math.ceil(kilograms * 2.20462f)), WeekJobsTest.series(profile.findViewById(R.id.chartWeight)));
    }

    /** Picks n ten-minute steps on the row's minutes bar. */
    private static void minutes(View row, int tens) {
        // tens is 1-based: tens = 3 taps child index 2, which the test later reads back as 30
        // minutes; btn_add then saves the choice.
        tap(((ViewGroup) row.findViewById(R.id.tracker_numbers_layout)).getChildAt(tens - 1));
        waitFor(() -> true);
        tap(row.findViewById(R.id.btn_add));
        waitFor(() -> true);
    }

    private TrackActivity trackExercise(HomeActivity home) {
        // Opens tracking from the exercise zone on the meals page.
        tap(mealsPage(home).findViewById(R.id.exerciseRL));
        TrackActivity track = startNext(home, TrackActivity.class);
        waitFor(() -> true);
        return track;
    }

    @Test
    public void trackExerciseThenEditItWatchTheHelpVideoAndDeleteIt() throws Exception {
        String email = "move@example.com";
        signUp(email, "secret1", ONBOARDED);
        // A breakfast is seeded before login; the exercise zone tap below then opens tracking.
        meal(email, 0, "breakfast", 1, "{\"green\":1,\"yellow\":0,\"red\":0}");
        HomeActivity home = logInToHome(email);
        ShadowDialog.getLatestDialog().cancel();
        TrackActivity track = trackExercise(home);
        View root = track.getWindow().getDecorView();
        assertTrue(texts(root).contains("Track exercise"));
        search(track, "run");
        tap(row(root, "Running"));
        waitFor(() -> true);
        // Three ten-minute steps give a duration of 30.
        minutes(row(root, "Running"), 3);
        // Adding leaves search mode; the meal tabs stay hidden on the exercise screen.
        assertFalse(track.findViewById(R.id.tabLayout).isShown());
        done(track);
        // The stored exercise row is exercise 2 with duration 30 and intensity medium, linked to
        // the stored workout.
        JsonObject running = rows(email, "workout_exercises").get(0);
        assertEquals(2, running.get("exercise_id").getAsInt());
        assertEquals(30, running.get("duration").getAsInt());
        assertEquals("medium", running.get("intensity").getAsString());
        assertEquals(running.get("workout_id").getAsLong(), rows(email, "workouts").get(0).get("id").getAsLong());
        assertEquals("30min", text(home, R.id.currentExerciseTextView));

        // Edit the minutes; the help button opens the help video.
        track = trackExercise(home);
        View root2 = track.getWindow().getDecorView();
        tap(row(root2, "Running"));
        waitFor(() -> true);
        // Five steps change the duration to 50 on Done.
        minutes(row(root2, "Running"), 5);
        // The view with id trash starts HelpVideoActivity, whose ARG_URL must end in .mp4.
        tap(row(root2, "Running").findViewById(R.id.trash));
        Intent help = shadowOf(track).getNextStartedActivity();
        assertEquals(HelpVideoActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("ARG_URL").endsWith(".mp4"));
        HelpVideoActivity video = start(HelpVideoActivity.class, help);
        assertEquals(View.VISIBLE, video.findViewById(R.id.surfaceViewFrame).getVisibility());
        video.finish();
        done(track);
        assertEquals(50, rows(email, "workout_exercises").get(0).get("duration").getAsInt());
        assertEquals("50min", text(home, R.id.currentExerciseTextView));

        // A swipe shows Delete.
        track = trackExercise(home);
        View root3 = track.getWindow().getDecorView();
        // Dragging the row's swipe view 200 px left reveals a delete control; tapping
        // container_details then deletes the exercise.
        drag(row(root3, "Running").findViewById(R.id.swipe), -200);
        tap(row(root3, "Running").findViewById(R.id.container_details));
        done(track);
        // The exercise row is removed and home shows 0min.
        assertTrue(rows(email, "workout_exercises").isEmpty());
        assertEquals("0min", text(home, R.id.currentExerciseTextView));
    }

    @Test
    public void buildACompoundFoodFromItsIngredientsAndTrackIt() throws Exception {
        String email = "build@example.com";
        HomeActivity home = home(email);
        ShadowDialog.getLatestDialog().cancel();
        tap(home.findViewById(R.id.centerButtonLayout));
        TrackActivity track = startNext(home, TrackActivity.class);
        View root = track.getWindow().getDecorView();
        search(track, "salad");
        // Tapping this compound food opens FoodBuilderActivity instead of a portion picker.
        tap(row(root, "Chicken salad"));
        FoodBuilderActivity builder = startNext(track, FoodBuilderActivity.class);
        waitFor(() -> true);
        View b = builder.getWindow().getDecorView();
        // The default ingredients come checked: lettuce (green) and one portion of chicken (yellow).
        assertEquals(List.of("1", "1", "0"), List.of(text(builder, R.id.textGreenNumber),
                text(builder, R.id.textYellowNumber), text(builder, R.id.textRedNumber)));
        // After Cheese is tapped and Grilled chicken's add button is pressed, the yellow count
        // rises from 1 to 3.
        tap(row(b, "Cheese"));
        tap(row(b, "Grilled chicken").findViewById(R.id.btn_add));
        assertEquals("3", text(builder, R.id.textYellowNumber));
        // Saving finishes the builder and puts Chicken salad on the track list.
        tap(find(b, "Save Chicken salad"));
        assertTrue(builder.isFinishing());
        waitFor(() -> find(root, "Chicken salad") != null);
        done(track);

        JsonObject salad = rows(email, "meal_foods").get(0);
        // Stored as food 8, with colours 1, 3 and 0 and three ingredients.
        assertEquals(8, salad.get("food_id").getAsInt());
        assertEquals(List.of(1, 3, 0), List.of(count(salad, "green"), count(salad, "yellow"), count(salad, "red")));
        assertEquals(3, salad.getAsJsonArray("ingredients").size());
        // In a food of several colours, yellows beyond two count as reds.
        assertEquals("1", text(home, R.id.currentGreensTextView));
        assertEquals("1", text(home, R.id.currentRedsTextView));
    }

    @Test
    public void portionSizesOpenFromATrackedFoodAndCloseWithOk() throws Exception {
        HomeActivity home = home("portions@example.com");
        ShadowDialog.getLatestDialog().cancel();
        tap(home.findViewById(R.id.centerButtonLayout));
        TrackActivity track = startNext(home, TrackActivity.class);
        View root = track.getWindow().getDecorView();
        // A yellow food's opened row puts its add button on yellow.
        search(track, "Cheese");
        tap(row(root, "Cheese"));
        waitFor(() -> true);
        // The opened row's bg1 background must be k_yellow for Cheese.
        assertEquals(track.getColor(R.color.k_yellow), ((ColorDrawable) row(root, "Cheese").findViewById(R.id.bg1).getBackground()).getColor());
        search(track, "appl");
        add(root, "Apple", R.id.containerProtein, 1);
        // The row's hands control opens PortionsActivity, and OK finishes it with Apple still
        // listed.
        tap(row(root, "Apple").findViewById(R.id.containerHands));
        PortionsActivity portions = startNext(track, PortionsActivity.class);
        assertTrue(texts(portions.getWindow().getDecorView()).contains("Greens: eat as much as you like"));
        tap(portions.findViewById(R.id.okButton));
        assertTrue(portions.isFinishing());
        assertTrue(texts(root).contains("Apple"));
        // A tracked red food's opened row puts its add button on red.
        search(track, "Bacon");
        // Bacon gets one red portion; when its row is opened again, bg1 must be k_red.
        add(root, "Bacon", R.id.proteinLines, 1);
        tap(row(root, "Bacon"));
        waitFor(() -> true);
        assertEquals(track.getColor(R.color.k_red), ((ColorDrawable) row(root, "Bacon").findViewById(R.id.bg1).getBackground()).getColor());
    }
}
