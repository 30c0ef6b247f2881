package org.elmeza.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a frame container plus toolbar and preloader include bindings. Subclasses set each field
 * once.
 */
public abstract class FrameWithToolbarBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final PreloaderBinding layoutPreloader;
    public final ToolbarBinding toolbar;

    protected FrameWithToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frameContainer
            , PreloaderBinding layoutPreloader
            , ToolbarBinding toolbar
    ) {
        // The local field count is handed to the base class unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.layoutPreloader = layoutPreloader;
        this.toolbar = toolbar;
    }

}
