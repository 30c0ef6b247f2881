/*
 * Abstract holder for a layout with a FrameLayout container and two included layouts, whose
 * bindings (PreloaderBinding and ToolbarBinding) are exposed as fields instead of their root
 * views. A concrete subclass supplies all three through the protected constructor.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameToolbarPreloaderBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final org.elmeza.app.databinding.PreloaderBinding layoutPreloader;
    @NonNull
    public final org.elmeza.app.databinding.ToolbarBinding toolbar;

    protected FrameToolbarPreloaderBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout frameContainer, org.elmeza.app.databinding.PreloaderBinding layoutPreloader, org.elmeza.app.databinding.ToolbarBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.layoutPreloader = layoutPreloader;
        this.toolbar = toolbar;
    }
}
