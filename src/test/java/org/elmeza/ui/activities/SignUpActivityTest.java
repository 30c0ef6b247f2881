/*
 * Covers the birthday step of sign-up with a minimum age of 13: invalid dates keep the user on
 * that step with an error under the matching field, and a birthday short of 13 leads to the
 * parent-permission step and sets a lock that a fresh start still honours. shown() idles the main
 * looper first so pending fragment transactions have run before the tag lookup.
 */
package org.elmeza.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.elmeza.AppTest;
import org.elmeza.app.R;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.UserPreferences;
import org.elmeza.ui.activities.signUp.AccountTypeFragment;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The age gate of sign-up: the birthday fields, the minimum age and the lock it leaves. */
public class SignUpActivityTest extends AppTest {

    private static SignUpActivity startAt13() {
        UserPreferences.getInstance().setCountryAndMinAge("United States", "13");
        DataManager.initialize();
        return start(SignUpActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class));
    }

    private static boolean shown(SignUpActivity a, String step) {
        shadowOf(Looper.getMainLooper()).idle();
        // A step counts as shown only if its fragment exists and is visible; a fragment still
        // present but hidden fails.
        return a.getSupportFragmentManager().findFragmentByTag(step) != null
                && a.getSupportFragmentManager().findFragmentByTag(step).isVisible();
    }

    @Test
    public void birthdayFieldsRejectImpossibleAndOutOfRangeDates() {
        SignUpActivity a = startAt13();
        a.setSignUpCallback(AccountTypeFragment.AccountType.INDIVIDUAL);
        assertTrue(shown(a, "BIRTHDAY"));
        // Each case is month, day, year, the name of the label that should carry the error, and
        // its message; February 30, month 13, 1899 and next year each fail one field.
        String[][] cases = {{"2", "30", "2000", "dayFloatingLabel", "Please enter a valid day."},
                {"13", "1", "2000", "monthFloatingLabel", "Please enter a valid month."},
                {"12", "31", "1899", "yearFloatingLabel", "Please enter a valid year."},
                {"1", "1", "" + (LocalDate.now().getYear() + 1), "yearFloatingLabel", "Please enter a valid year."}};
        for (String[] c : cases) {
            ((EditText) a.findViewById(R.id.monthEditText)).setText(c[0]);
            ((EditText) a.findViewById(R.id.dayEditText)).setText(c[1]);
            ((EditText) a.findViewById(R.id.yearEditText)).setText(c[2]);
            tap(a.findViewById(R.id.optionalHintTextView));
            // The label's id is looked up by name, so the case table can hold it as a string.
            int label = a.getResources().getIdentifier(c[3], "id", a.getPackageName());
            assertEquals(c[4], String.valueOf(((TextInputLayout) a.findViewById(label)).getError()));
            assertTrue(shown(a, "BIRTHDAY"));
        }
        ((EditText) a.findViewById(R.id.yearEditText)).setText("");
        // With the year empty, the view tapped to submit is disabled.
        assertFalse(a.findViewById(R.id.optionalHintTextView).isEnabled());
    }

    @Test
    public void theMinimumAgeBirthdayPassesAndADayLessLocksSignUpForGood() throws Exception {
        SignUpActivity a = startAt13();
        // Exactly 13 today passes the gate and leaves no lock.
        a.onBirthdaySet(new DateTime().minusYears(13));
        assertTrue(shown(a, "FORM"));
        assertFalse(UserPreferences.getInstance().isSignUpLocked());
        // One day younger than 13 leads to the parent-permission step and locks sign-up.
        a.onBirthdaySet(new DateTime().minusYears(13).plusDays(1));
        assertTrue(shown(a, "PARENT_PERMISSION"));
        assertTrue(UserPreferences.getInstance().isSignUpLocked());

        startServers(); // the next start: fresh singletons, the same stored preferences
        SignUpActivity next = startAt13();
        // After the restart the activity opens on the permission screen, and the parent text view
        // is not in the hierarchy at all.
        assertTrue(next.findViewById(R.id.signupPermissionDoneBtn).isShown());
        assertNull(next.findViewById(R.id.signupParentTextView));
    }
}
