/*
 * Two callbacks that report a backward or forward navigation.
 */
package org.elmeza.interfaces;

public interface NavigationListener {
    void onNavigateBack();
    void onNavigateForward();
}
