/*
 * Abstract holder for a layout with five icon and title pairs, a close icon and an OK text view,
 * all as public final fields. A concrete subclass such as IconsTitlesBinding finds the views by
 * their layout ids and passes them to the protected constructor in a fixed order. No data
 * variables or setters appear here, so the binding only gives typed access to the views.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogIconTitleBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon4;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon5;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView okButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title4;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title5;

    /**
     * Parameter order matters because subclasses pass positional casts from their bindings array.
     * Reordering these parameters without changing every subclass call puts views into the wrong
     * fields, and fails with ClassCastException only when the types differ; icon and iconClose are
     * both AppCompatImageView, so swapping them would go unnoticed.
     */
    protected DialogIconTitleBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatImageView icon, androidx.appcompat.widget.AppCompatImageView icon2, androidx.appcompat.widget.AppCompatImageView icon3, androidx.appcompat.widget.AppCompatImageView icon4, androidx.appcompat.widget.AppCompatImageView icon5, androidx.appcompat.widget.AppCompatImageView iconClose, androidx.appcompat.widget.AppCompatTextView okButton, androidx.appcompat.widget.AppCompatTextView title, androidx.appcompat.widget.AppCompatTextView title2, androidx.appcompat.widget.AppCompatTextView title3, androidx.appcompat.widget.AppCompatTextView title4, androidx.appcompat.widget.AppCompatTextView title5) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.iconClose = iconClose;
        this.okButton = okButton;
        this.title = title;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
        this.title5 = title5;
    }
}
