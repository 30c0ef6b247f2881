/*
 * Abstract holder for twelve views of the home_tab_view layout, exposed as public final fields:
 * center, start and end views with their ...Selected counterparts, the layouts that hold them, and
 * an unread badge with its number text. The static inflate methods build the concrete binding from
 * that layout. Subclasses pass the found views to the protected constructor, which stores each
 * one.
 */
package org.elmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public abstract class TabBarButtonsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView center;
    @NonNull
    public final android.widget.RelativeLayout centerButtonLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView centerSelected;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clParentTabLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView end;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView endSelected;
    @NonNull
    public final android.widget.RelativeLayout leftButtonLayout;
    /**
     * Typed as ContentFrameLayout, not RelativeLayout like the other two button layouts, so code
     * that treats all three alike must use a common supertype such as ViewGroup.
     */
    @NonNull
    public final androidx.appcompat.widget.ContentFrameLayout rightButtonLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView start;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView startButtonSelected;
    @NonNull
    public final android.widget.RelativeLayout unreadBadgeRL;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView unreadMessagerNumber;

    /**
     * Parameters are sorted by field name and subclasses pass views in this order. With four
     * AppCompatImageView and three AppCompatTextView parameters, a swapped pair of the same type
     * would still compile.
     */
    protected TabBarButtonsBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatTextView center, android.widget.RelativeLayout centerButtonLayout, androidx.appcompat.widget.AppCompatTextView centerSelected, androidx.constraintlayout.widget.ConstraintLayout clParentTabLayout, androidx.appcompat.widget.AppCompatImageView end, androidx.appcompat.widget.AppCompatImageView endSelected, android.widget.RelativeLayout leftButtonLayout, androidx.appcompat.widget.ContentFrameLayout rightButtonLayout, androidx.appcompat.widget.AppCompatImageView start, androidx.appcompat.widget.AppCompatImageView startButtonSelected, android.widget.RelativeLayout unreadBadgeRL, androidx.appcompat.widget.AppCompatTextView unreadMessagerNumber) {
        super(bindingComponent, root, localFieldCount);
        this.center = center;
        this.centerButtonLayout = centerButtonLayout;
        this.centerSelected = centerSelected;
        this.clParentTabLayout = clParentTabLayout;
        this.end = end;
        this.endSelected = endSelected;
        this.leftButtonLayout = leftButtonLayout;
        this.rightButtonLayout = rightButtonLayout;
        this.start = start;
        this.startButtonSelected = startButtonSelected;
        this.unreadBadgeRL = unreadBadgeRL;
        this.unreadMessagerNumber = unreadMessagerNumber;
    }

    /**
     * Takes the component from DataBindingUtil.getDefaultComponent() and passes the call on to the four-argument
     * form.
     */
    public static TabBarButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates home_tab_view into root, attaching it only when attachToRoot is
     * true, and returns the binding made for that layout with the given component. This form is
     * marked deprecated; the three-argument form supplies the default component.
     */
    @Deprecated
    public static TabBarButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_tab_view, root, attachToRoot, bindingComponent);
    }
}
