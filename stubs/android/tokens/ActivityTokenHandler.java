/*
 * Stand-in for the Okta token handler the app names (tokens.ActivityTokenHandler): made for an
 * activity and given to the stand-in AuthClientBuilder, which stores no tokens.
 */
package tokens;

import android.app.Activity;

public class ActivityTokenHandler {

    public ActivityTokenHandler(Activity activity) {
    }
}
