/*
 * Session callbacks for a start, a back press and logout.
 */
package org.elmeza.interfaces;

public interface SessionListener {
    void onSessionStart();
    void onBackPressed();
    void logout();
}
