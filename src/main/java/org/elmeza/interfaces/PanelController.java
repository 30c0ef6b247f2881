/*
 * Contract for a panel that is attached to a container through a FragmentManager and can be shown
 * or hidden. It answers touch events and holds a TouchHandler that can be read or replaced.
 */
package org.elmeza.interfaces;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public interface PanelController {

    void attachToContainer(androidx.fragment.app.FragmentManager fragmentManager, ViewGroup container);

    void show();

    void hide();

    boolean onTouch(View view, MotionEvent event);

    TouchHandler getTouchHandler();

    void setTouchHandler(TouchHandler touchHandler);
}
