/*
 * Launches the welcome screen twice from the launcher with no logged-in user. Both times it must
 * show the sign-up and log-in buttons and start no other activity.
 */
package org.elmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.List;

import org.elmeza.app.R;
import org.elmeza.ui.activities.WelcomeActivity;
import org.junit.Test;

/** The app starts from its launcher on the welcome screen. */
public class StartAppTest extends AppTest {

    @Test
    public void launcherOpensWelcomeWithBothButtonsAndStaysThereWithoutAUser() {
        // A second launch checks that the first one left no state that moves the app past welcome.
        for (int start = 0; start < 2; start++) {
            WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
            assertEquals(View.VISIBLE, welcome.findViewById(R.id.loginBtn).getVisibility());
            assertEquals(View.VISIBLE, welcome.findViewById(R.id.signupBtn).getVisibility());
            assertTrue(texts(welcome.getWindow().getDecorView()).containsAll(List.of("Sign up", "Log in")));
            assertNull(shadowOf(welcome).getNextStartedActivity());
            // Finishing the screen keeps each launch's checks to its own instance.
            welcome.finish();
        }
    }
}
