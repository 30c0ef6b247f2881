/*
 * Stand-in for the Okta HTTP client interface the app names (http.HttpTask), which
 * org.elmeza.utils.HttpCallBase implements. The app calls none of its methods, and the stand-in
 * sign-in makes no HTTP call, so it has none.
 */
package http;

public interface HttpTask {
}
