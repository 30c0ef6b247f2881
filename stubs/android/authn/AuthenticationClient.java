/*
 * Stand-in for the Okta sign-in client, under the name the app uses
 * (authn.AuthenticationClient). A sign-in service is not rebuilt here: authenticate reaches no
 * server and refuses every sign-in with LoginData, which the app catches and reports as a failure.
 */
package authn;

import auth.AuthCallback;
import auth.LoginData;

public class AuthenticationClient {
    private final String mIssuer;

    AuthenticationClient(String issuer) {
        mIssuer = issuer;
    }

    public void authenticate(String username, char[] password, String relayState,
            AuthCallback callback) throws LoginData {
        throw new LoginData("No Okta sign-in service here (" + mIssuer + "): sign-in refused");
    }
}
