/*
 * Exposes the views of a food category row as final fields: a FoodsAsBullets view, the title and
 * tracked text views, and the icon and right arrow images. The protected constructor lets
 * ViewDataBinding record the binding component, root and local field count before it assigns each
 * view once.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import org.elmeza.ui.custom.home.FoodsAsBullets;

public abstract class FoodCategoryBinding extends ViewDataBinding {

    // views
    public final FoodsAsBullets bullets;

    public final AppCompatTextView categoryTitle;

    public final AppCompatImageView icon;

    public final AppCompatImageView rightArrow;

    public final AppCompatTextView trackedStuff;

    /**
     * Two AppCompatImageView and two AppCompatTextView parameters are listed here, so swapped
     * arguments of the same type compile without any error.
     */
    protected FoodCategoryBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            FoodsAsBullets bullets,
            AppCompatTextView categoryTitle,
            AppCompatImageView icon,
            AppCompatImageView rightArrow,
            AppCompatTextView trackedStuff) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bullets = bullets;
        this.categoryTitle = categoryTitle;
        this.icon = icon;
        this.rightArrow = rightArrow;
        this.trackedStuff = trackedStuff;
    }
}
