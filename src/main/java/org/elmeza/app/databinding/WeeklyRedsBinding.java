/*
 * Holds final references to two text views, redDesc and weeklyRedsTextView, set once by the
 * protected constructor so code holding the binding can write to them directly.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class WeeklyRedsBinding extends ViewDataBinding {
    public final AppCompatTextView redDesc;
    public final AppCompatTextView weeklyRedsTextView;

    protected WeeklyRedsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView redDesc
            , AppCompatTextView weeklyRedsTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.redDesc = redDesc;
        this.weeklyRedsTextView = weeklyRedsTextView;
    }

}
