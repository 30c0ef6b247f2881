/*
 * Sign-up flow callbacks covering start and finish, an AccountTypeFragment.AccountType callback,
 * the entered email, names and password, and a Joda DateTime birthday.
 */
package org.elmeza.interfaces;

import org.joda.time.DateTime;
import org.elmeza.ui.activities.signUp.AccountTypeFragment;

public interface SignUpListener {
    void onSignUpStarted();
    void setSignUpCallback(AccountTypeFragment.AccountType callback);
    void onSignUpFinished();
    void onCredentialsEntered(String email, String firstName, String lastName, String password);
    void onBirthdaySet(DateTime date);
}
