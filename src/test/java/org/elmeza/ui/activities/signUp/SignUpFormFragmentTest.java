/*
 * Opens the sign-up form for a thirty-year-old and types invalid, then valid values into its four
 * fields, waiting for each error to appear or clear, since errors follow typing pauses. Create
 * account is enabled only once every field is valid and the terms text is tapped, and turns off
 * again when a field becomes invalid.
 */
package org.elmeza.ui.activities.signUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.elmeza.AppTest;
import org.elmeza.app.R;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.UserPreferences;
import org.elmeza.ui.activities.SignUpActivity;
import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The sign-up form's checks: each field after typing pauses, and Create account. */
public class SignUpFormFragmentTest extends AppTest {

    private static String error(SignUpActivity a, int label) {
        CharSequence e = ((TextInputLayout) a.findViewById(label)).getError();
        // A missing error reads as an empty string, so the waits can test isEmpty() either way.
        return e == null ? "" : e.toString();
    }

    @Test
    public void fieldsShowTheirErrorsAndCreateAccountNeedsAllValidAndTheTerms() {
        UserPreferences.getInstance().setCountryAndMinAge("United States", "13");
        DataManager.initialize();
        SignUpActivity a = start(SignUpActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class));
        // A birthday thirty years back passes the age gate of 13 and leads to the form.
        a.onBirthdaySet(new DateTime().minusYears(30));
        waitFor(() -> a.findViewById(R.id.firstNameEditText) != null);
        View create = a.findViewById(R.id.signupFormCreateAccountBtn);

        ((EditText) a.findViewById(R.id.firstNameEditText)).setText("A");
        ((EditText) a.findViewById(R.id.lastNameEditText)).setText("Bell!");
        ((EditText) a.findViewById(R.id.emailEditText)).setText("ann@example");
        ((EditText) a.findViewById(R.id.passwordEditText)).setText("seven77");
        // The errors come after a pause, not on setText, so the test waits until all four are
        // present.
        waitFor(() -> !error(a, R.id.passwordFloatingLabel).isEmpty() && !error(a, R.id.emailFloatingLabel).isEmpty()
                && !error(a, R.id.firstNameFloatingLabel).isEmpty() && !error(a, R.id.lastNameFloatingLabel).isEmpty());
        assertEquals("First name is too short.", error(a, R.id.firstNameFloatingLabel));
        assertEquals("Last name is too short.", error(a, R.id.lastNameFloatingLabel));
        assertEquals("Please enter a valid email address.", error(a, R.id.emailFloatingLabel));
        // "seven77" is seven characters, one short of the minimum; "eight888" below is exactly
        // eight.
        assertEquals("Password must be at least 8 characters.", error(a, R.id.passwordFloatingLabel));

        // The e-mail field drops spaces as they are typed.
        ((EditText) a.findViewById(R.id.emailEditText)).setText("ann @example.com");
        // Checked straight after setText with no wait: the space is removed as the text changes.
        assertEquals("ann@example.com", ((EditText) a.findViewById(R.id.emailEditText)).getText().toString());
        ((EditText) a.findViewById(R.id.firstNameEditText)).setText("Jo-Ann");
        ((EditText) a.findViewById(R.id.lastNameEditText)).setText("St. Clair");
        ((EditText) a.findViewById(R.id.passwordEditText)).setText("eight888");
        waitFor(() -> error(a, R.id.passwordFloatingLabel).isEmpty() && error(a, R.id.emailFloatingLabel).isEmpty()
                && error(a, R.id.firstNameFloatingLabel).isEmpty() && error(a, R.id.lastNameFloatingLabel).isEmpty());
        // All four fields valid is not enough without the terms.
        assertFalse(create.isEnabled());
        tap(a.findViewById(R.id.termsTextView));
        assertTrue(create.isEnabled());
        ((EditText) a.findViewById(R.id.passwordEditText)).setText("short");
        // The disabling also waits for the typing pause, hence waitFor.
        waitFor(() -> !create.isEnabled());
    }
}
