/*
 * Checks `ElmezaApplication.isTrackingSessionActive` against the maintenance start stored in
 * `UserPreferences`: active from the start for up to 120 whole minutes, then inactive with the
 * stored time reset to 0.
 */
package org.elmeza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.elmeza.AppTest;
import org.elmeza.managers.UserPreferences;
import org.junit.Test;

/** isTrackingSessionActive: maintenance lasts from its start for at most 120 whole minutes. */
public class ElmezaApplicationTest extends AppTest {
    /**
     * One minute in milliseconds.
     */
    private static final long MINUTE = 60_000;

    /**
     * Stores a start `millisAgo` before now; a negative value puts the start in the future.
     */
    private static boolean activeSince(long millisAgo) {
        UserPreferences.getInstance().setMaintenanceTime(System.currentTimeMillis() - millisAgo);
        return ElmezaApplication.isTrackingSessionActive();
    }

    @Test
    public void maintenanceIsActiveFromItsStartUpTo120WholeMinutesThenCleared() {
        // No start is stored yet, so the session is inactive.
        assertFalse(ElmezaApplication.isTrackingSessionActive());
        assertTrue(activeSince(0));
        // A start an hour ahead still counts as active.
        assertTrue(activeSince(-60 * MINUTE));
        // 120 minutes 30 seconds is 120 whole minutes, still inside the limit.
        assertTrue(activeSince(120 * MINUTE + 30_000));
        // At 121 minutes the check fails and also clears the stored start.
        assertFalse(activeSince(121 * MINUTE));
        assertEquals(0, UserPreferences.getInstance().getMaintenanceTime());
    }
}
