/*
 * Abstract binding that exposes five views of one row layout as public final fields. Its static
 * inflate helpers build the view tree and return a typed instance, and a subclass fills the fields
 * from its bindings array.
 */
package org.elmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public abstract class ActivityItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView durationTextView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final ConstraintLayout rootCL;
    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * Arguments arrive in alphabetical field order, and each is simply assigned, so a subclass
     * must pass them in exactly this order.
     */
    protected ActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView durationTextView, AppCompatImageView imageView, AppCompatImageView leftIcon
        , ConstraintLayout rootCL, AppCompatTextView titleTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.durationTextView = durationTextView;
        this.imageView = imageView;
        this.leftIcon = leftIcon;
        this.rootCL = rootCL;
        this.titleTextView = titleTextView;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Deprecated
    public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot
        , @Nullable Object bindingComponent) {
        // Inflates feed_breathe_section_row through data binding. When attachToRoot is true and
        // root is non-null, the row is added to root. The cast expects that layout's binding to be
        // this type and throws otherwise.
        return (ActivityItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_breathe_section_row, root,
            attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which stays null unless one has been set with
        // setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
