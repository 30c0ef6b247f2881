/*
 * Checks ValidationUtils' email and name rules against tables of accepted and rejected inputs,
 * using each input as the failure message.
 */
package org.elmeza.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValidationUtilsTest {

    @Test
    public void emailsNeedAUserADomainAndNoSpaces() {
        String[] valid = {"ann@example.com", "a.b+c@mail.example.co.uk"};
        // Null, empty, a missing user or domain, a space and a doubled @ are all rejected.
        String[] invalid = {null, "", "ann", "ann@", "@example.com", "ann @example.com", "ann@@example.com"};
        for (String e : valid) assertEquals(e, true, ValidationUtils.isValidEmail(e));
        for (String e : invalid) assertEquals(e, false, ValidationUtils.isValidEmail(e));
    }

    @Test
    public void namesTakeLettersPeriodsHyphensSpacesAndTrailingDigits() {
        String[] valid = {"Ann", "Jo-Ann", "St. Clair", "Mary Lou", "Ann2"};
        // Digits pass only at the end: "Ann2" is accepted but "2Ann" and "Ann 2 B" are not.
        // Apostrophes and accented letters such as ë are refused.
        String[] invalid = {null, "", "2Ann", "Ann!", "O'Neil", "Zoë", "Ann 2 B"};
        for (String n : valid) assertEquals(n, true, ValidationUtils.isValidName(n));
        for (String n : invalid) assertEquals(n, false, ValidationUtils.isValidName(n));
    }
}
