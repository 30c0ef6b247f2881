/*
 * Drives the app under Robolectric against the API replacement `server` to check four things: the
 * week view's reds-budget pages, its exercise-plan tab, its coaching panel, and the profile's
 * progress charts. Helpers seed an account in two ways. Some make real HTTP calls: `send`, and
 * `meal`, `workout` and `measurement`, which are built on it. Others edit `server.account(...)`
 * directly. Each test then logs in through `home` and taps through with `weekView` or `profile`,
 * each of which waits for the started activity before starting it. Touch helpers dispatch
 * synthetic `MotionEvent`s to the decor view, so the list's drag gesture runs through normal
 * dispatch. `series` reads a chart's data by reflection, so charts can be compared as strings.
 * Several expectations depend on today's date and weekday.
 */
package org.elmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.elmeza.app.R;
import org.elmeza.ui.activities.CoachPlansActivity;
import org.elmeza.ui.activities.HomeActivity;
import org.elmeza.ui.activities.ProfileActivity;
import org.elmeza.ui.activities.SettingsActivity;
import org.elmeza.ui.activities.WebviewActivity;
import org.elmeza.ui.activities.WelcomeActivity;
import org.elmeza.ui.activities.WeekViewActivity;
import org.elmeza.ui.custom.profile.BMIChart;
import org.elmeza.ui.custom.profile.ExerciseChart;
import org.elmeza.ui.custom.profile.RedsGreensChart;
import org.elmeza.ui.custom.profile.WeightChart;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The week budget, the weekly exercise plan, the next coaching session and progress. */
public class WeekJobsTest extends AppTest {
    /**
     * The lowercase `xxx` pattern always writes the offset as `+00:00` and never as `Z`, and it
     * keeps milliseconds.
     */
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");

    /** A test's own call on the API replacement as the signed-up user; returns the answer's data. */
    public static JsonObject send(String email, String method, String path, String data) throws IOException {
        // The path is appended to the replacement's base URL as given.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // Output is enabled because every call, `PUT` or `POST`, writes a body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The token is read from the replacement's stored user, so the email must already have an
        // account there.
        c.setRequestProperty("Authorization", "Token token=" + server.account(email).user.get("auth_token").getAsString());
        // The caller's `data` must itself be JSON text; it is wrapped as the value of a top-level
        // `"data"` member.
        c.getOutputStream().write(("{\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        // `getInputStream` throws on an error status, so a rejected call fails the test instead of
        // returning data.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data");
    }

    /** An onboarded user whose account the replacement dates that many days back (week 1 holds that day). */
    public static void signedUp(String email, int daysAgo) throws IOException {
        // The password here is the one `home` logs in with.
        signUp(email, "secret12", "\"app_onboarding_version\":\"1\",\"gender\":\"f\",\"goal\":\"Eat better\"");
        // Back-dating `created_at` after sign-up shifts the week numbering. With 7, the account
        // began a week ago, so that week is week 1 and the current week is week 2.
        server.account(email).user.addProperty("created_at", at(-daysAgo));
    }

    /** Now moved by that many days, as the replacement writes times. */
    public static String at(int days) {
        // For example, `at(-7)` is the current UTC instant exactly seven days earlier.
        return STAMP.format(OffsetDateTime.now(ZoneOffset.UTC).plusDays(days));
    }

    /** Noon (UTC) of that weekday (1 is Monday) in the week that many weeks from this one. */
    public static String at(int weeks, int weekday) {
        // `previousOrSame(MONDAY)` gives this week's Monday, or today if it is Monday, so weeks
        // run Monday to Sunday in UTC. For example, `at(-1, 1)` is last Monday at 12:00 UTC, and
        // weekday 7 is that week's Sunday.
        return LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                .plusWeeks(weeks).plusDays(weekday - 1).atTime(12, 0).atOffset(ZoneOffset.UTC).format(STAMP);
    }

    /** A tracked food with these reds and greens, by the test's own calls. */
    public static void meal(String email, String at, int reds, int greens) throws IOException {
        // The meal is created first so its returned id can carry the food entry. The food id is
        // always 1 and yellow is always 0.
        long meal = send(email, "POST", "meals", "{\"meal_type\":\"lunch\",\"consumed_at\":\"" + at + "\"}").get("id").getAsLong();
        send(email, "POST", "meal_foods", "{\"meal_id\":" + meal + ",\"food_id\":1,\"colors\":{\"green\":" + greens
                + ",\"yellow\":0,\"red\":" + reds + "}}");
    }

    /** A tracked exercise of that many minutes, by the test's own calls. */
    public static void workout(String email, String at, int minutes) throws IOException {
        // The workout's id links the exercise entry, which always uses exercise 1 at medium
        // intensity.
        long workout = send(email, "POST", "workouts", "{\"completed_on\":\"" + at + "\"}").get("id").getAsLong();
        send(email, "POST", "workout_exercises", "{\"workout_id\":" + workout + ",\"exercise_id\":1,\"duration\":"
                + minutes + ",\"intensity\":\"medium\"}");
    }

    /**
     * The week number is sent as given; it is not derived from `at`.
     */
    public static void measurement(String email, String type, float value, int week, String at) throws IOException {
        send(email, "POST", "measurements", "{\"measurement_type\":\"" + type + "\",\"value\":" + value
                + ",\"week_number\":" + week + ",\"recorded_at\":\"" + at + "\"}");
    }

    /**
     * Logs in with the password `signedUp` sets, and expects home to be started next.
     */
    public static HomeActivity home(String email) {
        return startNext(logIn(email, "secret12"), HomeActivity.class);
    }

    /** Home's week text -> the week view. */
    public static WeekViewActivity weekView(HomeActivity home) {
        // The tap only queues the next activity, so the wait comes before `startNext`.
        tap(home.findViewById(R.id.ringGift));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return startNext(home, WeekViewActivity.class);
    }

    /** Home's flame (or avatar) -> the profile. */
    public static ProfileActivity profile(HomeActivity home, int tapped) {
        tap(home.findViewById(tapped));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        ProfileActivity profile = startNext(home, ProfileActivity.class);
        // The profile counts as loaded once its progress arrow view shows text; the tests read its
        // charts only after that.
        waitFor(() -> !texts(profile.findViewById(R.id.ivProgressArrow)).isEmpty());
        return profile;
    }

    /**
     * Depth-first and pre-order: returns `v` itself if it matches, otherwise the first match among
     * the children in order, or `null` if none match. A non-group view that doesn't match skips
     * the loop.
     */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** What a chart was given to draw: its x labels, then each data set as "index:value" pairs. */
    public static List<String> series(View chart) throws ReflectiveOperationException {
        // The field is looked up on `BarLineChartBase`, so the view passed in must be a subclass
        // of it, or `get` throws.
        Field data = BarLineChartBase.class.getDeclaredField("mData");
        data.setAccessible(true);
        ChartData<?> d = (ChartData<?>) data.get(chart);
        List<String> out = new ArrayList<>();
        // The first string is the x labels joined by commas, e.g. `"1,2"` for weeks 1 and 2.
        out.add(String.join(",", d.getXVals()));
        for (IDataSet<? extends Entry> set : d.getDataSets()) {
            StringBuilder s = new StringBuilder();
            // Entries are space-separated `"xIndex:value"` with the float printed by `append`,
            // e.g. `"0:150.0 1:147.0"`. An index with no entry is simply absent.
            for (Entry e : set.getEntries()) s.append(s.length() == 0 ? "" : " ").append(e.getXIndex()).append(':').append(e.getVal());
            out.add(s.toString());
        }
        return out;
    }

    private static String title(WeekViewActivity week) {
        // Reads the toolbar title, which names the shown week, such as "This week".
        return ((TextView) week.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /** The week list's rows once the shown week's page has them. */
    private static List<String> rows(WeekViewActivity week) {
        // Waits first because the page's rows arrive after the week is loaded. The result lists
        // the texts in view order.
        waitFor(() -> !texts(week.findViewById(R.id.listView)).isEmpty());
        return texts(week.findViewById(R.id.listView));
    }

    private static void touch(View window, int action, float x, float y) {
        // Down time and event time are both the current uptime, and meta state is 0.
        long now = SystemClock.uptimeMillis();
        // Sending the event to the decor view lets it pass through every parent, including the
        // scrolling page, as a real touch would.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The page is scrolled to the list's row; a finger holds it, then drags left one red per 41 px, and lifts. */
    private static void swipeLeft(WeekViewActivity week, int row, int reds) {
        // The row is the list's child at that index. Where the week has a header row at child 0,
        // child `d` is weekday `d`, e.g. 1 is Monday.
        View v = ((ViewGroup) week.findViewById(R.id.listView)).getChildAt(row), window = week.getWindow().getDecorView();
        // `immediate` is `true`, so the page scrolls at once and the location read next is the
        // scrolled one.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The touch point is the row's centre in window coordinates.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        touch(window, MotionEvent.ACTION_DOWN, x, y);
        // The main looper runs past the long-press timeout plus the tap timeout plus 200 ms before
        // any move, so the finger has been held for a long press first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 200));
        // Each step lies a further 41 px left of the start. With `reds` = 3, the moves land at
        // x-41, x-82 and x-123, and the lift is also at x-123.
        for (int i = 1; i <= reds; i++) touch(window, MotionEvent.ACTION_MOVE, x - 41 * i, y);
        touch(window, MotionEvent.ACTION_UP, x - 41 * reds, y);
    }

    /** A finger on the list's row, near its left edge, scrolls the page: it moves 60 px up and lifts. */
    private static void scroll(WeekViewActivity week, int row) {
        // This row is not scrolled into view first; its current position is used.
        View v = ((ViewGroup) week.findViewById(R.id.listView)).getChildAt(row), window = week.getWindow().getDecorView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The press lands 20 px in from the row's left edge, at its vertical middle. Three moves
        // of 20 px each then end 60 px higher, where the finger lifts.
        touch(window, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + v.getHeight() / 2f);
        for (int i = 1; i <= 3; i++) touch(window, MotionEvent.ACTION_MOVE, at[0] + 20, at[1] + v.getHeight() / 2f - 20 * i);
        touch(window, MotionEvent.ACTION_UP, at[0] + 20, at[1] + v.getHeight() / 2f - 60);
    }

    /**
     * Needs at least seven counts. The result alternates names and counts, `[Monday, c0, Tuesday,
     * c1, ...]`, 14 strings in all.
     */
    private static List<String> days(String... namesAndCounts) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // `Locale.US` gives full English names, e.g. "Monday".
            out.add(DayOfWeek.of(i + 1).getDisplayName(TextStyle.FULL, Locale.US));
            out.add(namesAndCounts[i]);
        }
        return out;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text takes its real width, as row heights depend on it
    public void weekBudgetShowsEachWeeksDaysAndSavesMovedRedsWithinTheWeeksBudget() throws Exception {
        // Signed up seven days ago, so last week is week 1, this week is week 2, and `weeks/3` is
        // next week.
        String email = "budget@example.com";
        signedUp(email, 7);
        server.giveCoachingPlan(email); // the next session shows above the week, so its page scrolls
        // Three reds go on last Monday and five on this Monday; the second meal drives the final
        // section.
        meal(email, at(-1, 1), 3, 1);
        meal(email, at(0, 1), 5, 0);
        // This plan sums to 4+4+4+3+3+3+3 = 24, the header's budget on the next-week page.
        send(email, "PUT", "weeks/3", "{\"daily_reds_budget\":[4,4,4,3,3,3,3]}"); // next week, planned before
        WeekViewActivity week = weekView(home(email));
        assertEquals("This week", title(week));
        rows(week);
        ViewGroup list = week.findViewById(R.id.listView);
        // The last child is Sunday. The gap below it must be under one row's height, so the list's
        // height fits its rows.
        View sunday = list.getChildAt(list.getChildCount() - 1);
        assertTrue("the list ends at Sunday", list.getHeight() - sunday.getBottom() < sunday.getHeight());

        // Last week is week 1, so there is no earlier week and the left arrow is hidden.
        tap(week.findViewById(R.id.leftArrow));
        assertEquals("Last week", title(week));
        assertEquals(View.INVISIBLE, week.findViewById(R.id.leftArrow).getVisibility());
        // Only Monday's 3 reds show. A week that has ended gets a closing summary row instead of a
        // header.
        List<String> last = days("3", "0", "0", "0", "0", "0", "0");
        last.add("Week over: 3 of 28 reds eaten");
        assertEquals(last, rows(week));

        // Two taps go from last week through this week to next week, the last page, so the right
        // arrow is hidden.
        tap(week.findViewById(R.id.rightArrow));
        tap(week.findViewById(R.id.rightArrow));
        assertEquals("Next week", title(week));
        assertEquals(View.INVISIBLE, week.findViewById(R.id.rightArrow).getVisibility());
        List<String> next = days("4", "4", "4", "3", "3", "3", "3");
        // The week not yet over starts with a header row, so Monday is child 1 and the swipes
        // below use that index.
        next.add(0, "Reds budget this week: 24");
        assertEquals(next, rows(week));

        // Three more reds on Monday come from the later days, and the week is saved.
        swipeLeft(week, 1, 3);
        // Dragging three steps raises Monday from 4 to 7. The three reds come from the latest
        // days, one each from Sunday, Saturday and Friday: [4,4,4,3,3,3,3] becomes
        // [7,4,4,3,2,2,2], still 24.
        next = days("7", "4", "4", "3", "2", "2", "2");
        next.add(0, "Reds budget this week: 24");
        assertEquals(next, rows(week));
        // The save reaches the replacement asynchronously, so the test waits on its stored week-3
        // budget.
        waitFor(() -> server.account(email).dailyRedsBudgets.get(3).toString().equals("[7,4,4,3,2,2,2]"));

        // A second drag, on Tuesday right after a finger scroll of the list, moves three more.
        scroll(week, 2);
        // Tuesday goes from 4 to 7, taking one each again from Friday to Sunday, 2 to 1. The total
        // stays 7+7+4+3+1+1+1 = 24.
        swipeLeft(week, 2, 3);
        next = days("7", "7", "4", "3", "1", "1", "1");
        next.add(0, "Reds budget this week: 24");
        assertEquals(next, rows(week));
        waitFor(() -> server.account(email).dailyRedsBudgets.get(3).toString().equals("[7,7,4,3,1,1,1]"));

        // A move past the week's budget stops at it.
        swipeLeft(week, 1, 20);
        // The other days hold only 17 reds, so Monday can gain at most 17 and ends at 24 while
        // every other day reaches 0.
        next = days("24", "0", "0", "0", "0", "0", "0");
        next.add(0, "Reds budget this week: 24");
        assertEquals(next, rows(week));
        waitFor(() -> server.account(email).dailyRedsBudgets.get(3).toString().equals("[24,0,0,0,0,0,0]"));

        // This week Monday's 5 reds are over its plan of 3, so the 7 days sent don't sum to the budget of 26
        // (27 on a Wednesday); tomorrow takes a red from the later days, and the week is kept after a restart.
        tap(week.findViewById(R.id.leftArrow));
        // Weekday in the device's zone, from 1 for Monday to 7 for Sunday.
        int today = LocalDate.now(ZoneId.systemDefault()).getDayOfWeek().getValue();
        if (today > 5) return; // the app moves this week's reds from Monday to Friday only
        // Waits for this week's page after the left tap before touching a row.
        rows(week);
        // With the header as row 0, row `today + 1` is tomorrow: on a Wednesday (3) it is row 4,
        // Thursday. Since `today` ≤ 5, tomorrow is at most Saturday.
        swipeLeft(week, today + 1, 1);
        // Week 2 is stored only by this save, so its key appearing shows the save arrived.
        waitFor(() -> server.account(email).dailyRedsBudgets.containsKey(2));
        // The rows after the move are kept so the list can be compared after the app starts anew.
        List<String> moved = rows(week);
        startServers();
        // The app starts again from its launcher intent and goes through welcome to home. The week
        // view must show the same rows.
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(moved, rows(weekView(startNext(welcome, HomeActivity.class))));
    }

    @Test
    public void weeklyExercisePlanShowsTheCoachsPlanAndTheMinutesExercised() throws Exception {
        String email = "plan@example.com";
        // Signed up today, so the current week is week 1, the key the plan is stored under.
        signedUp(email, 0);
        String[] plan = {"Walk 20 minutes", "Swim", "Yoga", "Bike to work", "Rest", "Hike", "Stretch"};
        // A single exercises entry carries one text per weekday; Thursday's key is spelled
        // `thur_exercise`.
        server.account(email).coachPlans.put(1, JsonParser.parseString("{\"exercises\":[{\"mon_exercise\":\"" + plan[0]
                + "\",\"tue_exercise\":\"" + plan[1] + "\",\"wed_exercise\":\"" + plan[2] + "\",\"thur_exercise\":\"" + plan[3]
                + "\",\"fri_exercise\":\"" + plan[4] + "\",\"sat_exercise\":\"" + plan[5] + "\",\"sun_exercise\":\"" + plan[6]
                + "\"}]}").getAsJsonObject());
        // Thirty minutes today, the only exercise in the week.
        workout(email, at(0), 30);
        WeekViewActivity week = weekView(home(email));
        // Tab index 1 holds the exercise plan; its day list is built after the tap, hence the
        // wait.
        tap(((TabLayout) week.findViewById(R.id.tabs)).getTabAt(1).view);
        waitFor(() -> week.findViewById(R.id.daysLL) != null);

        assertEquals("Exercise goal this week: 60 minutes", ((TextView) week.findViewById(R.id.weeklyActivityTextView)).getText().toString());
        // Device-zone weekday, used to mark which day is today.
        int today = LocalDate.now(ZoneId.systemDefault()).getDayOfWeek().getValue();
        List<String> expected = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            String name = DayOfWeek.of(d).getDisplayName(TextStyle.SHORT, Locale.US);
            // Each day gives three texts: its short English name (with " (Today)" for today), the
            // coach's text, and its minutes, where only today has "30 min".
            expected.addAll(List.of(d == today ? name + " (Today)" : name, plan[d - 1], d == today ? "30 min" : "0 min"));
        }
        assertEquals(expected, texts(week.findViewById(R.id.daysLL)));
    }

    @Test
    public void withoutACoachingPlanTheWeekOffersThePlans() throws Exception {
        // No coaching plan is given, so the week shows the offer instead of a session.
        signedUp("nocoach@example.com", 0);
        HomeActivity home = home("nocoach@example.com");
        WeekViewActivity week = weekView(home);
        // The offer panel shows and the session panel is gone.
        assertEquals(View.VISIBLE, week.findViewById(R.id.nextCL).getVisibility());
        assertEquals(View.GONE, week.findViewById(R.id.dayPlanCL).getVisibility());
        assertEquals(List.of("A coach plans your family’s week with you.", "Browse coach plans"),
                texts(week.findViewById(R.id.nextCL)));

        // Tapping the offer's text opens the coach plans screen, which the wait confirms before
        // starting it.
        tap(week.findViewById(R.id.daysTV));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        startNext(home, CoachPlansActivity.class);
    }

    @Test
    public void withACoachingPlanTheWeekShowsTheNextSessionAndItsChangeLink() throws Exception {
        String email = "coached@example.com";
        // The coaching plan plus week 1's goals make the week show the goal and session panels.
        signedUp(email, 0);
        server.giveCoachingPlan(email);
        server.account(email).coachPlans.put(1, JsonParser.parseString("{\"goals\":[{\"goal1\":\"Walk after dinner\"}]}").getAsJsonObject());
        WeekViewActivity week = weekView(home(email));
        // With a plan, the offer panel is gone and the goal row shows the first goal.
        assertEquals(View.GONE, week.findViewById(R.id.nextCL).getVisibility());
        assertEquals(List.of("Goal", "Walk after dinner"), texts(week.findViewById(R.id.nextButtonLY)));

        // The plan's sessions are weekly at 15:00 UTC, the first the day after it was bought.
        OffsetDateTime bought = OffsetDateTime.parse(server.account(email).user.getAsJsonArray("coaching_package")
                .get(0).getAsJsonObject().get("created_at").getAsString());
        // `withHour` applies in the purchase's own offset, then the result is shown in the device
        // zone. A plan bought today therefore has tomorrow's session as its next one.
        java.time.ZonedDateTime start = bought.plusDays(1).withHour(15).withMinute(0).withSecond(0).withNano(0)
                .atZoneSameInstant(ZoneId.systemDefault());
        // For 15:00 UTC in a UTC device zone, the slot reads "03:00-03:15pm": 12-hour times, a
        // 15-minute length, and a lowercase marker only on the end.
        String slot = start.format(DateTimeFormatter.ofPattern("hh:mm", Locale.US)) + "-"
                + start.plusMinutes(15).format(DateTimeFormatter.ofPattern("hh:mma", Locale.US)).toLowerCase();
        // The session panel appears only after its data loads.
        waitFor(() -> week.findViewById(R.id.dayMealHeaderTextView).getVisibility() == View.VISIBLE);
        assertEquals(List.of("Next coaching session", start.format(DateTimeFormatter.ofPattern("EEEE, MMMM dd, yyyy", Locale.US)),
                slot, "Change session"), texts(week.findViewById(R.id.dayPlanCL)));

        // "Change session" opens a web view; its title and URL travel as intent extras.
        tap(week.findViewById(R.id.dayActivityHeaderTextView));
        waitFor(() -> shadowOf(week).peekNextStartedActivity() != null);
        WebviewActivity web = startNext(week, WebviewActivity.class);
        assertEquals("Change coaching session", web.getIntent().getStringExtra(WebviewActivity.KEY_TITLE));
        assertEquals("https://my.portal.example/coaching", web.getIntent().getStringExtra(WebviewActivity.KEY_URL));
    }

    @Test
    public void progressShowsMeasurementsRedsGreensExerciseStreaksGoalAndFamily() throws Exception {
        String email = "progress@example.com";
        // Seven days back makes the measurements below fall into weeks 1 and 2.
        signedUp(email, 7);
        // Height is recorded only in week 1, yet week 2 still gets a BMI, so that week uses the
        // last height.
        measurement(email, "weight", 150, 1, at(-7));
        measurement(email, "height", 165, 1, at(-7));
        measurement(email, "weight", 147, 2, at(0));
        // Last Monday is in week 1 (3 reds, 2 greens) and today is in week 2 (1 red, 4 greens).
        meal(email, at(-1, 1), 3, 2);
        meal(email, at(0), 1, 4);
        // Forty-five minutes is 0.75 hours, in week 2 only.
        workout(email, at(0), 45);
        ProfileActivity profile = profile(home(email), R.id.flameRL);

        // The first nine texts in the window cover the name, family, streaks and goal, in that
        // order.
        assertEquals(List.of("Sam", "Family members", "Sam", "Streaks", "1", "1", "Goal", "Eat better",
                "Importance: 0/10, confidence: 0/10"), texts(profile.getWindow().getDecorView()).subList(0, 9));
        View root = profile.getWindow().getDecorView();
        // BMI from pounds and centimetres each week, weight as recorded, reds and greens, exercise in hours.
        assertEquals(List.of("1,2", "0:25.0 1:24.5"), series(find(root, BMIChart.class)));
        assertEquals(List.of("1,2", "0:150.0 1:147.0"), series(find(root, WeightChart.class)));
        assertEquals(List.of("1,2", "0:3.0 1:1.0", "0:2.0 1:4.0"), series(find(root, RedsGreensChart.class)));
        // Week 1 had no exercise, so the chart holds only x index 1.
        assertEquals(List.of("1,2", "1:0.75"), series(find(root, ExerciseChart.class)));

        // Adults see BMI and weight; the weight tab lays the weight chart over the BMI chart.
        TabLayout tabs = profile.findViewById(R.id.tabLayout);
        // An adult gets two tabs.
        assertEquals(2, tabs.getTabCount());
        // The tabs are scrolled into view so the tap lands on them.
        tabs.requestRectangleOnScreen(new Rect(0, 0, tabs.getWidth(), tabs.getHeight()), true);
        tap(tabs.getTabAt(1).view);
        assertEquals(View.VISIBLE, find(root, WeightChart.class).getVisibility());
        // Equal tops show the weight chart placed over the BMI chart.
        assertEquals(find(root, BMIChart.class).getTop(), find(root, WeightChart.class).getTop());

        // A 15-year-old boy sees his BMI-for-age percentile, in %: at 180 months (data/bmi_for_age.csv: L -2.132344989,
        // M 19.85766121, S 0.135110159) BMI 25.0 and 24.5 give z = ((BMI/M)^L - 1)/(L*S) = 1.3468 and 1.2533,
        // the 91.1th and 89.5th percentiles.
        String teen = "teen@example.com";
        // Same measurements as the adult, so the same BMIs of 25.0 and 24.5 feed the percentile.
        signedUp(teen, 7);
        // Fifteen years and twenty days gives 180 whole months, the row the comment above uses.
        server.account(teen).user.addProperty("birthdate", LocalDate.now(ZoneOffset.UTC).minusYears(15).minusDays(20).toString());
        server.account(teen).user.addProperty("gender", "m");
        measurement(teen, "weight", 150, 1, at(-7));
        measurement(teen, "height", 165, 1, at(-7));
        measurement(teen, "weight", 147, 2, at(0));
        tap(profile.findViewById(R.id.iconSettings)); // the adult logs out and the boy logs in
        SettingsActivity settings = startNext(profile, SettingsActivity.class);
        // The view is scrolled into view before the tap that logs out.
        View logOut = settings.findViewById(R.id.container_header_manage_accounts);
        logOut.requestRectangleOnScreen(new Rect(0, 0, logOut.getWidth(), logOut.getHeight()), true);
        tap(logOut);
        startNext(settings, WelcomeActivity.class);
        // The boy reaches his profile through the avatar instead of the flame.
        profile = profile(home(teen), R.id.logoLayout);
        assertEquals(List.of("1,2", "0:91.1 1:89.5"), series(find(profile.getWindow().getDecorView(), BMIChart.class)));
    }
}
