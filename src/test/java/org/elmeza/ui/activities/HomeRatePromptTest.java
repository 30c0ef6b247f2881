/*
 * Checks the three conditions under which HomeActivity starts RateActivity: more than ten
 * launches, more than three days since the first launch and more than thirty since the last
 * prompt. Each offered() call is one more launch, so the asserts depend on their order: every step
 * moves one condition to its edge while the others hold.
 */
package org.elmeza.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.elmeza.AppTest;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.managers.UserPreferences;
import org.elmeza.ui.activities.home.RateActivity;
import org.joda.time.LocalDate;
import org.junit.Test;

/** When HomeActivity offers the rate prompt: the launches, days and last prompt it counts. */
public class HomeRatePromptTest extends AppTest {

    /** Launches the app again and tells whether Home offered the rate prompt. */
    private static boolean offered() {
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        // Waits until Welcome has queued the screen it moves on to, since Home is then started
        // from it.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(startNext(welcome, HomeActivity.class)).getNextStartedActivity();
        // A null next activity means Home started nothing, which counts as no prompt.
        return next != null && next.getComponent().getClassName().equals(RateActivity.class.getName());
    }

    @Test
    public void offeredAfterMoreThanTenLaunchesAndThreeDaysAndThirtyDaysAfterTheLastPrompt() throws Exception {
        signUp("prompt@example.com", "secret12", "\"app_onboarding_version\":\"1\",\"gender\":\"f\",\"goal\":\"Eat better\"");
        startNext(logIn("prompt@example.com", "secret12"), HomeActivity.class);
        UserPreferences prefs = UserPreferences.getInstance();
        // The static flag is set for the whole scenario and cleared in finally, so a failing
        // assert cannot leave it set for later tests.
        ElmezaApplication.trackedFood = true;
        try {
            for (int i = 0; i < 8; i++) {
                prefs.incrementAppLaunches();
            }
            prefs.setFirstLaunch(new LocalDate().minusDays(4).toString());
            assertFalse(offered()); // the 10th launch
            // Now past ten launches, but only three days since the first: the day rule alone
            // blocks the prompt.
            prefs.setFirstLaunch(new LocalDate().minusDays(3).toString());
            assertFalse(offered()); // 11th, 3 days after the first
            prefs.setFirstLaunch(new LocalDate().minusDays(4).toString());
            prefs.setLastRatePrompt(new LocalDate().minusDays(30));
            assertFalse(offered());
            // Thirty days since the last prompt still blocked it; 31 is the first that passes.
            prefs.setLastRatePrompt(new LocalDate().minusDays(31));
            assertTrue(offered());
        } finally {
            ElmezaApplication.trackedFood = false;
        }
    }
}
