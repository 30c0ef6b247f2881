/*
 * Reports that a screen was shown, refreshed or hidden.
 */
package org.elmeza.interfaces;

public interface ScreenListener {
    void onScreenShown();
    void onScreenRefreshed();
    void onScreenHidden();
}
