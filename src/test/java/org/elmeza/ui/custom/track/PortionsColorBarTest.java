/*
 * Taps the numbered cells of a portion bar and of the minutes bar and records each (selected,
 * previous) pair the bar reports. A portion bar takes a cell tapped twice back to zero; the
 * minutes bar reports the same step again instead.
 */
package org.elmeza.ui.custom.track;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.elmeza.app.R;
import org.elmeza.ui.custom.KBMinutesBarPicker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How the portion bars count portions and the minutes bar counts ten-minute steps. */
@RunWith(RobolectricTestRunner.class)
public class PortionsColorBarTest {

    /**
     * Numbers are 1-based: cell n is child n − 1 of the given row.
     */
    private static void tap(ViewGroup bar, int layoutId, int number) {
        ((ViewGroup) bar.findViewById(layoutId)).getChildAt(number - 1).performClick();
    }

    @Test
    public void aPortionBarReportsTheNumberTappedAndTappingItAgainTakesItBack() {
        PortionsColorBar bar = new PortionsColorBar(RuntimeEnvironment.getApplication(), null);
        List<String> heard = new ArrayList<>();
        bar.setOnNumberPressedListener((selected, previous) -> heard.add(selected + "<" + previous));
        tap(bar, R.id.tracker_layout, 3);
        tap(bar, R.id.tracker_layout, 5);
        tap(bar, R.id.tracker_layout, 5);
        tap(bar, R.id.tracker_layout, 10);
        // The second tap on 5 reports 0, and the next tap starts again from 0.
        assertEquals(List.of("3<0", "5<3", "0<5", "10<0"), heard);
    }

    @Test
    public void theMinutesBarReportsItsStepAndNeverGoesBackToNone() {
        KBMinutesBarPicker bar = new KBMinutesBarPicker(RuntimeEnvironment.getApplication(), null);
        List<String> heard = new ArrayList<>();
        bar.setOnNumberPressedListener((selected, previous) -> heard.add(selected + "<" + previous));
        tap(bar, R.id.tracker_numbers_layout, 3);
        tap(bar, R.id.tracker_numbers_layout, 3);
        tap(bar, R.id.tracker_numbers_layout, 6);
        // The repeated 3 is reported as 3<3, never as 0.
        assertEquals(List.of("3<0", "3<3", "6<3"), heard);
    }
}
