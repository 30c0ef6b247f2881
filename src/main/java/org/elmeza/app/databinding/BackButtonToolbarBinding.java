/*
 * Keeps final references to the back button image, the toolbar and its title text, so code holding
 * the binding reaches these three views directly instead of looking them up. The concrete subclass
 * supplies all three through the protected constructor.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class BackButtonToolbarBinding extends ViewDataBinding {
    public final AppCompatImageView backButton;
    public final Toolbar toolbar;
    public final AppCompatTextView toolbarTitle;

    protected BackButtonToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView backButton
            , Toolbar toolbar
            , AppCompatTextView toolbarTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

}
