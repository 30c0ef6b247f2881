package org.elmeza.ui.activities.home.weekView;

import static org.elmeza.WeekJobsTest.at;
import static org.elmeza.WeekJobsTest.home;
import static org.elmeza.WeekJobsTest.meal;
import static org.elmeza.WeekJobsTest.send;
import static org.elmeza.WeekJobsTest.signedUp;
import static org.elmeza.WeekJobsTest.weekView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.elmeza.AppTest;
import org.elmeza.app.R;
import org.elmeza.database.entities.Day;
import org.elmeza.managers.DataManager;
import org.elmeza.ui.activities.HomeActivity;
import org.elmeza.ui.activities.WeekViewActivity;
import org.junit.Test;

/** How the week's reds budget is spread over its days, moved between them and told. */
public class WeekBudgetFragmentTest extends AppTest {

    private static WeekViewActivity nextWeek(String email) throws Exception {
        signedUp(email, 0);
        send(email, "PUT", "weeks/2", "{\"daily_reds_budget\":[4,4,4,4,4,3,3]}");
        WeekViewActivity week = weekView(home(email));
        tap(week.findViewById(R.id.rightArrow));
        waitFor(() -> week.findViewById(R.id.listView) != null && ((ViewGroup) week.findViewById(R.id.listView)).getChildCount() == 8);
        return week;
    }

    /** The planned reds of the week's days, as the rows show them (row 0 is the budget header). */
    private static String budgets(WeekViewActivity week) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the list's next frame
        ViewGroup list = week.findViewById(R.id.listView);
        List<String> out = new ArrayList<>();
        for (int row = 1; row <= 7; row++) out.addAll(texts(list.getChildAt(row).findViewById(R.id.numberOfPlannedReds)));
        return String.join(",", out);
    }

    /** Taps a day's button, scrolled to in the week's page first, as a user does. */
    private static void tap(WeekViewActivity week, int day, int button, int times) {
        for (int i = 0; i < times; i++) {
            View v = ((ViewGroup) week.findViewById(R.id.listView)).getChildAt(day).findViewById(button);
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            tap(v);
        }
    }

    @Test
    public void aDaysOwnButtonsMoveARedToOrFromTheOtherDaysUpToTheWeeksBudget() throws Exception {
        WeekViewActivity week = nextWeek("buttons@example.com");
        assertEquals("4,4,4,4,4,3,3", budgets(week));
        tap(week, 1, R.id.addButton, 1); // the red comes from the last later day
        assertEquals("5,4,4,4,4,3,2", budgets(week));
        tap(week, 7, R.id.addButton, 1); // Sunday has no later day: from the days before it
        assertEquals("5,4,4,4,4,2,3", budgets(week));
        tap(week, 3, R.id.substract, 1); // the red goes to the first later day
        assertEquals("5,4,3,5,4,2,3", budgets(week));
        tap(week, 1, R.id.addButton, 25); // no day takes more than the week's 26 reds
        assertEquals("26,0,0,0,0,0,0", budgets(week));
        tap(week, 2, R.id.substract, 1); // nor less than none
        assertEquals("26,0,0,0,0,0,0", budgets(week));
    }

    @Test
    public void theWeeksRedsAreSpreadWithTheRemainderOnTheLastDaysAndTheHeadersTellWhatIsLeft() throws Exception {
        String email = "headers@example.com";
        signedUp(email, 7);
        meal(email, at(-1, 3), 7, 0);
        meal(email, at(0), 9, 0);
        HomeActivity home = home(email);
        // This week's 26 reds: 3 a day, and the 5 left over on the last days.
        List<Integer> spread = new ArrayList<>();
        for (Day d : DataManager.getInstance().getWeekByNumber(2).getDays()) spread.add(d.getRedsBudget());
        assertEquals(List.of(3, 3, 4, 4, 4, 4, 4), spread);

        WeekViewActivity week = weekView(home);
        // Today's 9 reds are over today's budget; on a Sunday the week is done and its sum is told.
        String today = LocalDate.now(ZoneId.systemDefault()).getDayOfWeek() == DayOfWeek.SUNDAY
                ? "9 of 26 reds eaten this week" : "Today's reds are over the daily budget.";
        waitFor(() -> texts(week.findViewById(R.id.listView)).contains(today));
        tap(week.findViewById(R.id.leftArrow));
        waitFor(() -> texts(week.findViewById(R.id.listView)).contains("Week over: 7 of 28 reds eaten"));
        tap(week.findViewById(R.id.rightArrow));
        tap(week.findViewById(R.id.rightArrow));
        waitFor(() -> texts(week.findViewById(R.id.listView)).contains("Reds budget this week: 24"));
    }
}
