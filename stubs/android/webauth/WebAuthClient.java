/*
 * Stand-in for Okta's OIDC web sign-in client, under the name the app uses
 * (webauth.WebAuthClient). No web sign-in is started here, so there is no result to handle.
 */
package webauth;

import android.content.Intent;

public class WebAuthClient {

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
