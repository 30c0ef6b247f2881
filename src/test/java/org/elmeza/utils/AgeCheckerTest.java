package org.elmeza.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.joda.time.DateTime;
import org.junit.Test;

public class AgeCheckerTest {

    @Test
    public void adultFromTheEighteenthBirthdayAndNeverWithoutABirthdate() {
        DateTime now = DateTime.now();
        assertTrue(AgeChecker.isAdult(now.minusYears(18).minusMinutes(1)));
        assertFalse(AgeChecker.isAdult(now.minusYears(18).plusDays(1)));
        assertTrue(AgeChecker.isAdult(now.minusYears(45)));
        assertFalse(AgeChecker.isAdult(null));
    }
}
