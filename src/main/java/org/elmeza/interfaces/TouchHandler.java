/*
 * Touch callback plus a getter for a next TouchHandler, so handlers can be linked.
 */
package org.elmeza.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface TouchHandler {
    TouchHandler getNextHandler();

    boolean onTouch(View view, MotionEvent event);
}
