/*
 * Stand-in for the Okta sign-in client's authentication state handler, under the name the app
 * uses (auth.AuthCallback). A sign-in service is not rebuilt here: the stand-in client refuses
 * every sign-in by throwing LoginData, so the handler is never called and has no members.
 */
package auth;

public interface AuthCallback {
}
