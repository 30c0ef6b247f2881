/*
 * Stand-in for the Okta callback handler the app names (callbacks.ActivityCallbackHandler): made
 * for an activity and given to the stand-in AuthClientBuilder, which calls nothing back.
 */
package callbacks;

import android.app.Activity;

public class ActivityCallbackHandler {

    public ActivityCallbackHandler(Activity activity) {
    }
}
