/*
 * Checks that AgeChecker.isAdult treats a birth date as adult once eighteen full years have
 * passed, and treats a missing date as not adult.
 */
package org.elmeza.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.joda.time.DateTime;
import org.junit.Test;

public class AgeCheckerTest {

    @Test
    public void adultFromTheEighteenthBirthdayOn() {
        assertTrue(AgeChecker.isAdult(DateTime.now().minusYears(18)));
        assertTrue(AgeChecker.isAdult(DateTime.now().minusYears(40)));
        // One day short of eighteen years fails, so the boundary is the eighteenth birthday
        // itself.
        assertFalse(AgeChecker.isAdult(DateTime.now().minusYears(18).plusDays(1)));
        assertFalse(AgeChecker.isAdult(DateTime.now().minusYears(5)));
        assertFalse(AgeChecker.isAdult(null));
    }
}
