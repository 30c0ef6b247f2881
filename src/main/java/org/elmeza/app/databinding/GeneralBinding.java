/*
 * Holds a general screen layout: a content FrameLayout plus two nested bindings, a preloader and a
 * back-button toolbar, kept in public final fields that a subclass fills once.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class GeneralBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final PreloaderBinding layoutPreloader;
    public final BackButtonToolbarBinding toolbar;

    /**
     * The nested bindings are passed in already created. A subclass still has to register them
     * with setContainedBinding itself.
     */
    protected GeneralBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameContainer, PreloaderBinding layoutPreloader, BackButtonToolbarBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.layoutPreloader = layoutPreloader;
        this.toolbar = toolbar;
    }

}
