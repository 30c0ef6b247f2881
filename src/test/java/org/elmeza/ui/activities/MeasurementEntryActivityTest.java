/*
 * Opens the height entry for an account whose stored height is 170 cm, switches the display to
 * metric and back to imperial, lowers it one inch with a drag and checks the value saved on the
 * test server.
 */
package org.elmeza.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.elmeza.AppTest;
import org.elmeza.TrackingJobsTest;
import org.elmeza.app.R;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Height is shown in feet and inches or in centimetres, and always stored in centimetres. */
public class MeasurementEntryActivityTest extends AppTest {

    /**
     * Value and unit joined by a space; in imperial the unit text is empty, hence the trailing
     * space in the expected strings.
     */
    private static String shown(MeasurementEntryActivity entry) {
        return ((TextView) entry.findViewById(R.id.currentSlideValue)).getText() + " "
                + ((TextView) entry.findViewById(R.id.slideUnit)).getText();
    }

    @Test
    public void heightSwitchesBetweenFeetAndCentimetresAndIsStoredInCentimetres() throws Exception {
        String email = "tall@example.com";
        signUp(email, "secret1", TrackingJobsTest.ONBOARDED);
        TrackingJobsTest.measure(email, "height", 0, 170);
        startNext(logIn(email, "secret1"), HomeActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeasurementEntryActivity.class);
        intent.putExtra(MeasurementEntryActivity.KEY_TYPE, "HEIGHT");
        MeasurementEntryActivity entry = start(MeasurementEntryActivity.class, intent);
        // 170 cm is 66.9 inches, shown as 5'6", the whole inches below it.
        assertEquals("5'6\" ", shown(entry));
        tap(entry.findViewById(R.id.buttonMetric));
        assertEquals("170 cm", shown(entry));
        tap(entry.findViewById(R.id.buttonImperial));
        assertEquals("5'6\" ", shown(entry));

        // One inch less, by a drag to the right.
        View slider = entry.findViewById(R.id.slider);
        long t = SystemClock.uptimeMillis();
        // The first move stays at the press point; the second goes 50 pixels right, which lowers
        // the value by one step.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 10, 0));
        for (int x : new int[]{500, 550}) {
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 10, 0));
        }
        assertEquals("5'5\" ", shown(entry));
        tap(entry.findViewById(R.id.complete_btn));
        waitFor(entry::isFinishing);
        // The save is 170 − 2.54 = 167.46 cm, the start value less one inch rather than 5'5"
        // converted (165.1 cm); the 0.05 delta absorbs float rounding.
        assertEquals(170 - 2.54f, server.account(email).table("measurements").values().iterator().next()
                .get("value").getAsFloat(), 0.05f);
    }
}
