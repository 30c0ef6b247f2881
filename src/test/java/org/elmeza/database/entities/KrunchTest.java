/*
 * Checks how a krunch parsed from server-style JSON moves from ready to earned to collected, what
 * action text and collected points each state gives, and that an earning survives re-parsing the
 * same JSON. Each test first signs up and logs in a fresh account and waits until KrunchManager
 * holds krunches. The default time zone is forced to UTC for the test and put back afterwards.
 */
package org.elmeza.database.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.elmeza.AppTest;
import org.elmeza.R;
import org.elmeza.database.entities.Krunch.KBKrunchState;
import org.elmeza.managers.KrunchManager;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A krunch's state (ready, earned, collected) and points; its completions kept in the krunch table. */
public class KrunchTest extends AppTest {
    /**
     * The default zone found before the test, put back by restoreZone so that later tests run in
     * their own zone.
     */
    private DateTimeZone zone;

    @Before
    public void signedIn() throws Exception {
        // Krunch reads collection stamps in UTC and compares them with today's date in the
        // default zone; UTC keeps the two dates the same at any hour.
        zone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.UTC);
        // nanoTime makes the address unique, so each run signs up a new account instead of
        // colliding with an earlier one.
        String email = "krunch" + System.nanoTime() + "@example.com";
        signUp(email, "secret1", "\"app_onboarding_version\":\"1\"");
        logIn(email, "secret1");
        // Blocks until the krunch list has arrived after login, which the tests below depend on.
        waitFor(() -> KrunchManager.getInstance().hasKrunches());
    }

    @After
    public void restoreZone() {
        DateTimeZone.setDefault(zone);
    }

    private static Krunch krunch(String json) {
        return new Gson().fromJson(json, Krunch.class);
    }

    private static ArrayList<String> stamps(DateTime... times) {
        ArrayList<String> out = new ArrayList<>();
        // Prints each time as a full ISO-8601 stamp in UTC, the form setCollected_on is given
        // here.
        for (DateTime t : times) out.add(ISODateTimeFormat.dateTime().withZoneUTC().print(t));
        return out;
    }

    @Test
    public void oneOffLessonIsEarnedThenCollectedAndTheTableKeepsTheEarning() {
        String json = "{\"id\":5,\"category\":\"lesson\",\"type\":\"one_off\",\"points\":10,\"completed_on\":[]}";
        Krunch lesson = krunch(json);
        // An empty completed_on and no collection leave a one-off lesson ready, with the
        // view-lesson action.
        assertEquals(KBKrunchState.KBKrunchStateReady, lesson.getState());
        assertEquals(R.string.krunch_col_view_lesson, lesson.getActionText());

        lesson.earnPoints();
        assertEquals(KBKrunchState.KBKrunchStateEarned, lesson.getState());
        assertEquals(R.string.krunch_col_collect, lesson.getActionText());
        // A later start reads the earning back from the krunch table.
        assertEquals(KBKrunchState.KBKrunchStateEarned, krunch(json).getState());

        // A stamp from today marks it collected, and its 10 points count once.
        lesson.setCollected_on(stamps(DateTime.now()));
        assertEquals(KBKrunchState.KBKrunchStateCollected, lesson.getState());
        assertEquals(R.string.krunch_col_earned, lesson.getActionText());
        assertEquals(10, lesson.getCollectedPoints());
        // The re-parsed copy still has an empty completed_on, so it has no last completion date.
        assertNull(krunch(json).getLastCompletedOn());
    }

    @Test
    public void dailyKrunchIsCollectedOnlyOnTheDayOfItsLastCollection() {
        Krunch daily = krunch("{\"id\":1,\"category\":\"tracker\",\"type\":\"daily\",\"points\":5,\"completed_on\":[]}");
        // Stamps from two days ago and yesterday, but none from today, leave a daily krunch ready,
        // while both still count toward collected points: 2 × 5 = 10.
        daily.setCollected_on(stamps(DateTime.now().minusDays(2), DateTime.now().minusDays(1)));
        assertEquals(KBKrunchState.KBKrunchStateReady, daily.getState());
        assertEquals(10, daily.getCollectedPoints());

        daily.earnPoints();
        assertEquals(KBKrunchState.KBKrunchStateEarned, daily.getState());
        List<String> collected = stamps(DateTime.now().minusDays(2), DateTime.now().minusDays(1), DateTime.now());
        // Adding today's stamp makes it collected and the points 3 × 5 = 15; the copy hands the
        // setter an ArrayList, which the List-typed variable is not.
        daily.setCollected_on(new ArrayList<>(collected));
        assertEquals(KBKrunchState.KBKrunchStateCollected, daily.getState());
        assertEquals(15, daily.getCollectedPoints());

        // The collecting flag takes precedence over the collected state.
        daily.setIsCollecting(true);
        assertEquals(KBKrunchState.KBKrunchStateCollecting, daily.getState());
    }
}
