/*
 * Home screen hooks: a HomeActivity.TrackType navigation callback, message display and load
 * notice.
 */
package org.elmeza.interfaces;

import org.elmeza.ui.activities.HomeActivity;

public interface HomeListener {
    void setNavigationCallback(HomeActivity.TrackType callback);

    void showMessage(String message);

    void onHomeLoaded();
}
