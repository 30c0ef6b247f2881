/*
 * Holds the week view toolbar's views as final fields, each set once by the constructor from the
 * views a subclass passes in; being abstract, it is built only through such a subclass.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the week view toolbar: back button, previous and next arrows and the title.
 */
public abstract class ToolbarBinding3 extends ViewDataBinding {
    public final AppCompatImageView backButton;
    public final AppCompatImageView leftArrow;
    public final AppCompatImageView rightArrow;
    /**
     * Typed as the AppCompat Toolbar, so toolbar methods are available on the field directly.
     */
    public final Toolbar toolbar;
    public final AppCompatTextView toolbarTitle;

    protected ToolbarBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView backButton
            , AppCompatImageView leftArrow
            , AppCompatImageView rightArrow
            , Toolbar toolbar
            , AppCompatTextView toolbarTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
