/*
 * Holds a toolbar with a title text and a close button, in public final fields that a subclass
 * fills once.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding2 extends ViewDataBinding {
    public final AppCompatTextView closeButton;
    public final Toolbar toolbar;
    public final AppCompatTextView toolbarTitle;

    /**
     * Both text views have the same type, so swapping closeButton and toolbarTitle would still
     * compile.
     */
    protected ToolbarBinding2(Object bindingComponent, View root, int localFieldCount, AppCompatTextView closeButton, Toolbar toolbar, AppCompatTextView toolbarTitle) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

}
