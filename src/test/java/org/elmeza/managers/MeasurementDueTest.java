/*
 * Signs up an onboarded account and records a weight and a height through TrackingJobsTest
 * helpers. It then logs in to HomeActivity and reads which measurements the prompt dialog lists.
 * Finally it restarts the app from the launcher and checks that Home shows no new prompt.
 */
package org.elmeza.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.elmeza.AppTest;
import org.elmeza.TrackingJobsTest;
import org.elmeza.ui.activities.HomeActivity;
import org.elmeza.ui.activities.WelcomeActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** When Home asks for a new weight or height (DataManager.isWeightUpdateDue, isHeightUpdateDue). */
public class MeasurementDueTest extends AppTest {

    /**
     * Lists the text of each item in the most recent AlertDialog, the prompt Home opens.
     */
    private static List<String> asked() {
        ListAdapter items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) out.add(items.getItem(i).toString());
        return out;
    }

    @Test
    public void homeAsksOnlyForWhatIsOlderThanTwoWeeksAndNotAgainWithinThreeDays() throws Exception {
        String email = "due@example.com";
        signUp(email, "secret1", TrackingJobsTest.ONBOARDED);
        server.account(email).user.addProperty("created_at", TrackingJobsTest.noon(30));
        TrackingJobsTest.measure(email, "weight", 20, 150);
        TrackingJobsTest.measure(email, "height", 2, 170);
        startNext(logIn(email, "secret1"), HomeActivity.class);
        // Only the weight is asked for, so of the two records only the weight counts as older than
        // two weeks.
        assertEquals(List.of("What is your weight today?"), asked());
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.cancel();

        // A fresh launch through WelcomeActivity, which hands over to Home once it starts its next
        // activity.
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        startNext(welcome, HomeActivity.class);
        // The latest dialog is still the cancelled one, so the second visit asks for nothing.
        assertSame(popup, ShadowDialog.getLatestDialog());
    }
}
