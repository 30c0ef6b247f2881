/*
 * Stand-in for the Okta sign-in client's authentication exception, under the name the app uses
 * (auth.LoginData): what the stand-in AuthenticationClient throws when it refuses a sign-in.
 */
package auth;

public class LoginData extends Exception {

    public LoginData(String message) {
        super(message);
    }
}
