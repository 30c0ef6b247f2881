/*
 * Binds a screen made of a frame container, a title text view and two included layouts, a
 * preloader and a back-button toolbar. Each included layout is held as its own nested binding.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FrameToolbarBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;
    /**
     * These two fields are bindings, not views. ToolbarPreloaderBinding registers them as
     * contained bindings and forwards invalidation and execution to them.
     */
    public final PreloaderBinding layoutPreloader;
    public final BackButtonToolbarBinding toolbar;
    public final AppCompatTextView topTitle;

    protected FrameToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  FrameLayout frameContainer, PreloaderBinding layoutPreloader, BackButtonToolbarBinding toolbar,
                                  AppCompatTextView topTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.layoutPreloader = layoutPreloader;
        this.toolbar = toolbar;
        this.topTitle = topTitle;
    }
}
