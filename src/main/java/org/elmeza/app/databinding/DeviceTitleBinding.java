/*
 * Gives typed access to the five views of a device row (a LinearLayout container, an icon and
 * three text views) and builds instances by inflating R.layout.fitbit_device_item. The
 * three-argument inflate takes the default component from DataBindingUtil and hands off to the
 * four-argument form, which inflates and casts in one step.
 */
package org.elmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

/**
 * View holder for the fitbit_device_item layout. The static inflate methods are its entry points.
 */
public abstract class DeviceTitleBinding extends ViewDataBinding {
    /**
     * Each view reference is final and set once in the constructor, so it stays tied to the same
     * view for the life of the binding.
     */
    public final LinearLayout containerTitle;
    public final AppCompatImageView imageDeviceIcon;
    public final AppCompatTextView textBatteryLevel;
    public final AppCompatTextView textLastSync;
    public final AppCompatTextView textName;

    protected DeviceTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout containerTitle
            , AppCompatImageView imageDeviceIcon
            , AppCompatTextView textBatteryLevel
            , AppCompatTextView textLastSync
            , AppCompatTextView textName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerTitle = containerTitle;
        this.imageDeviceIcon = imageDeviceIcon;
        this.textBatteryLevel = textBatteryLevel;
        this.textLastSync = textLastSync;
        this.textName = textName;
    }

    /**
     * With attachToRoot true, root must be non-null and the inflated view is added to it; with
     * false, root only supplies layout parameters.
     */
    public static DeviceTitleBinding inflate(LayoutInflater inflater,
                                             ViewGroup root,
                                             boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component explicitly. The cast requires R.layout.fitbit_device_item to inflate to a
     * DeviceTitleBinding subclass, otherwise a ClassCastException is thrown.
     */
    @Deprecated
    public static DeviceTitleBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot, Object component) {
        return ((DeviceTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fitbit_device_item, root, attachToRoot, component));
    }
}
