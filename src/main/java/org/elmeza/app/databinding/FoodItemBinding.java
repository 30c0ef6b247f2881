/*
 * Declares the view fields of a food entry row and a static inflate that builds one from
 * R.layout.food_entry_item through DataBindingUtil. The constructor passes the binding component,
 * root and local field count up to ViewDataBinding and stores each view once in a final field.
 */
package org.elmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;
import org.elmeza.ui.custom.home.FoodsAsBullets;

/**
 * Views of an added food row: name, colour bullets, delete icon and the included colour picker.
 */
public abstract class FoodItemBinding extends ViewDataBinding {
    /**
     * Nested binding of the included colour picker; its own views are reached through it rather
     * than through this class.
     */
    public final PortionsPickerBinding colorPicker;
    public final AppCompatImageView deleteIcon;
    public final FoodsAsBullets foodBullets;
    public final AppCompatTextView foodNameTextView;
    public final ConstraintLayout itemCL;

    protected FoodItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , PortionsPickerBinding colorPicker
            , AppCompatImageView deleteIcon
            , FoodsAsBullets foodBullets
            , AppCompatTextView foodNameTextView
            , ConstraintLayout itemCL
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorPicker = colorPicker;
        this.deleteIcon = deleteIcon;
        this.foodBullets = foodBullets;
        this.foodNameTextView = foodNameTextView;
        this.itemCL = itemCL;
    }

    /**
     * Passing attachToRoot true adds the row to root at once; false only uses root for layout
     * parameters.
     */
    public static FoodItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.food_entry_item, root, attachToRoot);
    }
}
