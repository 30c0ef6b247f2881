/*
 * Abstract holder for a layout's four views: a Toolbar, a title text, a close icon and a done
 * text. It is the type of FrameToolbarPreloaderBinding's toolbar field, and a subclass fills these
 * fields through the protected constructor.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView doneButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView toolbarTitle;

    protected ToolbarBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatImageView closeButton, androidx.appcompat.widget.AppCompatTextView doneButton, androidx.appcompat.widget.Toolbar toolbar, androidx.appcompat.widget.AppCompatTextView toolbarTitle) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
