/*
 * Single no-argument callback that reports a result is ready.
 */
package org.elmeza.interfaces;

public interface ResultListener {
    void onResult();
}
