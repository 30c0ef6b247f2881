/*
 * Exposes the views of a day selector layout as final fields: the day-name text with left and
 * right arrow images, a week view container, a categories LinearLayout, and one RelativeLayout
 * each named breakfast, lunch, dinner, snack and exercise. The protected constructor lets
 * ViewDataBinding record the binding component, root and local field count, then assigns each view
 * exactly once.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DaySelectorBinding extends ViewDataBinding {

    // views
    public final RelativeLayout breakfastRL;

    public final LinearLayout categoriesLL;

    public final RelativeLayout daySelectorRL;

    public final RelativeLayout dinnerRL;

    public final RelativeLayout exerciseRL;

    public final AppCompatImageView leftArrow;

    public final RelativeLayout lunchRL;

    public final AppCompatTextView nameOfCurrentDay;

    public final AppCompatImageView rightArrow;

    public final RelativeLayout snackRL;

    public final RelativeLayout weekViewRL;

    /**
     * Arguments arrive in alphabetical field order, and seven of them are RelativeLayout, so
     * passing two in swapped positions compiles yet binds the wrong view to each field.
     */
    protected DaySelectorBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RelativeLayout breakfastRL,
            LinearLayout categoriesLL,
            RelativeLayout daySelectorRL,
            RelativeLayout dinnerRL,
            RelativeLayout exerciseRL,
            AppCompatImageView leftArrow,
            RelativeLayout lunchRL,
            AppCompatTextView nameOfCurrentDay,
            AppCompatImageView rightArrow,
            RelativeLayout snackRL,
            RelativeLayout weekViewRL) {
        super(_bindingComponent, _root, _localFieldCount);
        this.breakfastRL = breakfastRL;
        this.categoriesLL = categoriesLL;
        this.daySelectorRL = daySelectorRL;
        this.dinnerRL = dinnerRL;
        this.exerciseRL = exerciseRL;
        this.leftArrow = leftArrow;
        this.lunchRL = lunchRL;
        this.nameOfCurrentDay = nameOfCurrentDay;
        this.rightArrow = rightArrow;
        this.snackRL = snackRL;
        this.weekViewRL = weekViewRL;
    }
}
