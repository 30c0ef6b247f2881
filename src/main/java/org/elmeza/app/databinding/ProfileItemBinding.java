/*
 * Abstract binding for one profile picture item: an image, a selection outline and their
 * RelativeLayout, exposed as public final fields. Its inflate helpers create the view tree and the
 * binding together.
 */
package org.elmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public abstract class ProfileItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final RelativeLayout profileRL;
    @NonNull
    public final AppCompatImageView selectedOutline;

    protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView image, RelativeLayout profileRL, AppCompatImageView selectedOutline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.profileRL = profileRL;
        this.selectedOutline = selectedOutline;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Deprecated
    public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot
        , @Nullable Object bindingComponent) {
        // Inflates profile_picture_item. A non-null root lets layout params resolve even when
        // attachToRoot is false. The cast throws unless that layout's binding extends
        // ProfileItemBinding.
        return (ProfileItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.profile_picture_item, root,
            attachToRoot, bindingComponent);
    }

    @NonNull
    public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the deprecated overload, but with DataBindingUtil's default component, which is
        // null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
