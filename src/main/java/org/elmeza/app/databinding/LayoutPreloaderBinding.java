package org.elmeza.app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The layout_preloader binding under the name some screens give it. It is a PreloaderBinding, so
 * screens that cast the include to either name get the same views.
 */
public abstract class LayoutPreloaderBinding extends PreloaderBinding {

    protected LayoutPreloaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView logo
            , RelativeLayout preloaderRL
            , ProgressBar workingProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount, logo, preloaderRL, workingProgress);
    }
}
