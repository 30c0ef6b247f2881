/*
 * Stand-in for Okta's OIDC auth client, under the name the app uses (client.AuthClient): it
 * gives its session client.
 */
package client;

import session.SessionClient;

public class AuthClient {
    private final SessionClient mSessionClient = new SessionClient();

    public SessionClient getSessionClient() {
        return mSessionClient;
    }
}
