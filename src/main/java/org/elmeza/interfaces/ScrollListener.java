/*
 * Reports a scroll as horizontal and vertical deltas.
 */
package org.elmeza.interfaces;

public interface ScrollListener {
    void onScrolled(int deltaX, int deltaY);
}
