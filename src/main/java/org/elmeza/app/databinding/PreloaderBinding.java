package org.elmeza.app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the preloader layout. Screen bindings reach these views through their layoutPreloader
 * fields.
 */
public abstract class PreloaderBinding extends ViewDataBinding {
    public final AppCompatImageView logo;
    public final RelativeLayout preloaderRL;
    public final ProgressBar workingProgress;

    protected PreloaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView logo
            , RelativeLayout preloaderRL
            , ProgressBar workingProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.preloaderRL = preloaderRL;
        this.workingProgress = workingProgress;
    }

}
