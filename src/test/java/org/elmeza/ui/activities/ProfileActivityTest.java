/*
 * Builds a user's history on the test server, logs in and opens the profile, then checks the data
 * series handed to each chart, the tab count for an adult and the streak texts. open() starts a
 * fresh ProfileActivity each time and waits for its data, so a test can add meals on the server
 * and read the result by opening again.
 */
package org.elmeza.ui.activities;

import static org.elmeza.WeekJobsTest.at;
import static org.elmeza.WeekJobsTest.find;
import static org.elmeza.WeekJobsTest.meal;
import static org.elmeza.WeekJobsTest.measurement;
import static org.elmeza.WeekJobsTest.series;
import static org.elmeza.WeekJobsTest.signedUp;
import static org.elmeza.WeekJobsTest.workout;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;

import org.elmeza.AppTest;
import org.elmeza.app.R;
import org.elmeza.ui.custom.profile.BMIChart;
import org.elmeza.ui.custom.profile.ExerciseChart;
import org.elmeza.ui.custom.profile.RedsGreensChart;
import org.elmeza.ui.custom.profile.WeightChart;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The series the profile's charts are given, and its streak texts. */
public class ProfileActivityTest extends AppTest {

    private static ProfileActivity open() {
        ProfileActivity profile = start(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        // Any text under this view is taken as the sign that the profile's data has loaded.
        waitFor(() -> !texts(profile.findViewById(R.id.ivProgressArrow)).isEmpty());
        return profile;
    }

    @Test
    public void eachWeekKeepsItsPlaceInTheChartsAndMetricWeightsAreRoundedUpKilograms() throws Exception {
        String email = "charts@example.com";
        signedUp(email, 14);
        measurement(email, "weight", 150, 1, at(-14));
        measurement(email, "height", 165, 1, at(-14));
        meal(email, at(-2, 1), 2, 5);
        workout(email, at(-2, 1), 90);
        measurement(email, "weight", 148, 3, at(0));
        meal(email, at(0), 0, 3);
        // The SIM country is set to Germany before log-in; the expected weights are whole
        // kilograms, the metric display the test's name refers to.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        logIn(email, "secret12");
        View root = open().getWindow().getDecorView();

        // Week 2 has no data: no bar, no weight, the BMI of the latest measurements before its end.
        assertEquals(List.of("1,2,3", "0:25.0 1:25.0 2:24.7"), series(find(root, BMIChart.class)));
        assertEquals(List.of("1,2,3", "0:69.0 2:68.0"), series(find(root, WeightChart.class)));
        // The first series gets week 1's 2 and no point for week 3's zero; the second gets 5 in
        // week 1 and 3 in week 3.
        assertEquals(List.of("1,2,3", "0:2.0", "0:5.0 2:3.0"), series(find(root, RedsGreensChart.class)));
        // The 90 workout minutes of week 1 appear as 1.5, in hours.
        assertEquals(List.of("1,2,3", "0:1.5"), series(find(root, ExerciseChart.class)));
    }

    @Test
    public void aUserOfEighteenSeesTheAdultsTabs() throws Exception {
        String email = "eighteen@example.com";
        signedUp(email, 7);
        // Twenty days past the 18th birthday in UTC, so a time-zone difference cannot make the
        // user a day short of 18.
        server.account(email).user.addProperty("birthdate", LocalDate.now(ZoneOffset.UTC).minusYears(18).minusDays(20).toString());
        logIn(email, "secret12");
        assertEquals(2, ((TabLayout) open().findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void streakTextsTellWhetherAStreakRunsHasEndedOrNeverBegan() throws Exception {
        String email = "streaks@example.com";
        signedUp(email, 7);
        logIn(email, "secret12");
        ProfileActivity profile = open();
        // With nothing tracked, the hint takes the place of the streak count and the last number
        // is 0.
        assertEquals(List.of("Streaks", "Track all your meals for a day to start a streak.", "0"),
                texts((View) profile.findViewById(R.id.layoutCurrentProgress).getParent()));

        meal(email, at(-3), 1, 1);
        profile = open();
        // A lone day three days back: the streak has ended and the last number is 1.
        assertEquals(List.of("Streaks", "Your streak has ended. Track today to start a new one.", "1"),
                texts((View) profile.findViewById(R.id.layoutCurrentProgress).getParent()));

        meal(email, at(0), 1, 1);
        meal(email, at(-1), 1, 1);
        profile = open();
        // Yesterday and today make a running streak of 2, shown in place of the message; the last
        // number is 2 as well.
        assertEquals(List.of("Streaks", "2", "2"), texts((View) profile.findViewById(R.id.layoutCurrentProgress).getParent()));
    }
}
