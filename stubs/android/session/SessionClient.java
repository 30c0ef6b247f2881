/*
 * Stand-in for Okta's OIDC session client, under the name the app uses (session.SessionClient).
 * No sign-in ever succeeds here, so the session holds no tokens and clear has nothing to remove.
 */
package session;

public class SessionClient {

    public void clear() {
    }
}
