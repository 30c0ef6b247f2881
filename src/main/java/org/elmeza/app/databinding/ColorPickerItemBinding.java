/*
 * Holds direct references to the views of one inflated layout, including a nested
 * MinutesPickerBinding for an included layout, and offers static inflate methods. Callers normally
 * use the three-argument inflate, which fetches the default binding component and hands off to the
 * four-argument form. That form asks ViewDataBinding.inflateInternal for the layout resource and
 * returns the concrete subclass it builds, which fills these fields through the protected
 * constructor.
 */
package org.elmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public abstract class ColorPickerItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final org.elmeza.app.databinding.MinutesPickerBinding colorPicker;
    @NonNull
    public final android.widget.RelativeLayout containerDisplay;
    @NonNull
    public final android.widget.RelativeLayout containerRight;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageItemColor;
    @NonNull
    public final android.widget.TextView textAddButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textName;

    /**
     * Assigns each reference once; localFieldCount goes straight to ViewDataBinding, which uses it
     * to size its table of observed fields for this binding.
     */
    protected ColorPickerItemBinding(Object bindingComponent, View root, int localFieldCount, org.elmeza.app.databinding.MinutesPickerBinding colorPicker, android.widget.RelativeLayout containerDisplay, android.widget.RelativeLayout containerRight, androidx.appcompat.widget.AppCompatImageView imageItemColor, android.widget.TextView textAddButton, androidx.appcompat.widget.AppCompatTextView textName) {
        super(bindingComponent, root, localFieldCount);
        this.colorPicker = colorPicker;
        this.containerDisplay = containerDisplay;
        this.containerRight = containerRight;
        this.imageItemColor = imageItemColor;
        this.textAddButton = textAddButton;
        this.textName = textName;
    }

    /**
     * Takes the component from DataBindingUtil.getDefaultComponent() and passes the call on to the four-argument
     * form.
     */
    public static ColorPickerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters. The object returned is whatever subclass the data binding mapper creates
     * for that layout.
     */
    @Deprecated
    public static ColorPickerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.exercise_search_item, root, attachToRoot, bindingComponent);
    }
}
