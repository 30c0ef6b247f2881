/*
 * Declares the view fields of a search result row and a static inflate that builds one from
 * R.layout.search_item. Each field is final and is set once by the constructor from the views a
 * subclass passes in. DataBindingUtil.inflate has a generic return type, so its result is returned
 * as this class without an explicit cast.
 */
package org.elmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

/**
 * Views of a food search or recent food row: name, colour marker, cookbook icon, add button,
 * divider and the included colour picker.
 */
public abstract class CookbookItemBinding extends ViewDataBinding {
    /**
     * A nested binding for the included colour picker layout, not a plain view; the picker's own
     * views are reached through it.
     */
    public final PortionsPickerBinding colorPicker;
    public final ConstraintLayout containerDisplay;
    public final RelativeLayout containerRight;
    /**
     * Typed as plain View, so any view class used in the layout fits.
     */
    public final View divider;
    public final AppCompatImageView iconCookbook;
    public final AppCompatImageView imageItemColor;
    public final AppCompatImageView textAddButton;
    public final AppCompatTextView textName;

    protected CookbookItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , PortionsPickerBinding colorPicker
            , ConstraintLayout containerDisplay
            , RelativeLayout containerRight
            , View divider
            , AppCompatImageView iconCookbook
            , AppCompatImageView imageItemColor
            , AppCompatImageView textAddButton
            , AppCompatTextView textName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorPicker = colorPicker;
        this.containerDisplay = containerDisplay;
        this.containerRight = containerRight;
        this.divider = divider;
        this.iconCookbook = iconCookbook;
        this.imageItemColor = imageItemColor;
        this.textAddButton = textAddButton;
        this.textName = textName;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the
     * returned root view itself; with true, the row is added to root at once.
     */
    public static CookbookItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.search_item, root, attachToRoot);
    }
}
