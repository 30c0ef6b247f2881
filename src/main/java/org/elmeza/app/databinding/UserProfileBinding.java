/*
 * Binds a user row layout that holds a circular progress view, a profile image and two text views,
 * and offers static inflate methods. inflate() supplies the default binding component and
 * delegates to inflateWithComponent(). That method inflates R.layout.row_user_selection and casts
 * the result.
 */
package org.elmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;
import org.elmeza.ui.custom.CircleProgress;

public abstract class UserProfileBinding extends ViewDataBinding {

    public final CircleProgress circleProgress;
    public final AppCompatImageView profileImageView;
    public final AppCompatTextView typeOfUser;
    public final AppCompatTextView userNameTextView;

    /**
     * Views are stored in final fields in the order given. typeOfUser and userNameTextView share a
     * type, so swapping them still compiles.
     */
    protected UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 CircleProgress circleProgress,
                                 AppCompatImageView profileImageView,
                                 AppCompatTextView typeOfUser,
                                 AppCompatTextView userNameTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleProgress = circleProgress;
        this.profileImageView = profileImageView;
        this.typeOfUser = typeOfUser;
        this.userNameTextView = userNameTextView;
    }

    /**
     * Inflates the layout under root, attaching it only when attachToRoot is true. It returns the
     * binding that ViewDataBinding creates for the layout with the given component.
     */
    @Deprecated
    public static UserProfileBinding inflateWithComponent(LayoutInflater inflater,
                                                          ViewGroup root, boolean attachToRoot,
                                                          Object bindingComponent) {
        // This cast throws ClassCastException if the binding produced for R.layout.row_user_selection is
        // not a UserProfileBinding.
        return (UserProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_user_selection, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Uses DataBindingUtil's default component, so callers without a custom component do not need
     * the deprecated method.
     */
    public static UserProfileBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
