/*
 * Abstract holder for a toolbar that has a close icon, a done text button and a title text. A
 * subclass constructor sets these once, and they are exposed as public final fields with no
 * inflate helpers.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class CloseToolbarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final AppCompatTextView doneButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView toolbarTitle;

    /**
     * Each view is stored as passed, so a subclass must supply the two text views in this order or
     * title and done are swapped.
     */
    protected CloseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView closeButton, AppCompatTextView doneButton, Toolbar toolbar
        , AppCompatTextView toolbarTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
