/*
 * Abstract binding for a frame screen: a root ConstraintLayout, a FrameLayout container, and the
 * bindings of an included preloader and toolbar, all public final and assigned once.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MainFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final PreloaderBinding layoutPreloader;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ToolbarBinding2 toolbar;

    /**
     * Stores each argument as passed, so the subclass decides which mapped view or included
     * binding goes into which field.
     */
    protected MainFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameContainer, PreloaderBinding layoutPreloader, ConstraintLayout rootLayout
        , ToolbarBinding2 toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.layoutPreloader = layoutPreloader;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
}
