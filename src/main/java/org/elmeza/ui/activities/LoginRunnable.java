/*
 * Wraps one call to LoginActivity.forwardAuthFailure with the stored activity and login data, so
 * that call can be handed to anything that runs a Runnable.
 */
package org.elmeza.ui.activities;

import auth.LoginData;

public final class LoginRunnable implements Runnable {
    public LoginData payload;
    public final LoginActivity loginActivity;

    public LoginRunnable(LoginActivity loginActivity, LoginData loginData) {
        this.loginActivity = loginActivity;
        this.payload = loginData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoginActivity loginActivity = this.loginActivity;
        LoginActivity.forwardAuthFailure(loginActivity, this.payload);
    }
}
