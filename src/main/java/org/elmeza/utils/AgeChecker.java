/*
 * Treats a birth date as adult when at least 18 whole years lie between it and now; a null date is
 * never adult.
 */
package org.elmeza.utils;

import org.joda.time.DateTime;
import org.joda.time.Years;

public class AgeChecker {

    public static boolean isAdult(DateTime dob) {
        if (dob == null)
            return false;
        DateTime now = DateTime.now();
        // The arguments run from now to the birth date, so the count is negative for past dates;
        // Math.abs below turns it positive.
        Years age = Years.yearsBetween(now, dob);
        return (Math.abs(age.getYears()) >= 18) ? true : false;
    }
}
