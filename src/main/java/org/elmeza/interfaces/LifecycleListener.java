package org.elmeza.interfaces;

/**
 * A pause callback paired with onResume2, under that exact name.
 */
public interface LifecycleListener {
    void onResume2();
    void onPause();
}
