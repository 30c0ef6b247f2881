/*
 * Holds the five views of the view_day_activity layout in public final fields and offers static
 * helpers that inflate that layout into a binding of this type. inflate() fills in the default
 * component and forwards to inflateWithComponent(), which calls ViewDataBinding.inflateInternal
 * with the layout id and casts the result.
 */
package org.elmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public abstract class DayStatusBinding extends ViewDataBinding
{
    public final AppCompatTextView coachSuggestedActivity;
    public final ConstraintLayout dayCL;
    public final AppCompatTextView dayNameTextView;
    public final AppCompatTextView numberOfMinutes;
    public final ConstraintLayout statusCL;
    
    /**
     * Two ConstraintLayout and three AppCompatTextView parameters share types, so argument order
     * alone decides which field each view lands in; the compiler cannot catch a swap.
     */
    protected DayStatusBinding(final Object o, final View view, final int n, final AppCompatTextView coachSuggestedActivity, final ConstraintLayout dayCL, final AppCompatTextView dayNameTextView, final AppCompatTextView numberOfMinutes, final ConstraintLayout statusCL) {
        super(o, view, n);
        this.coachSuggestedActivity = coachSuggestedActivity;
        this.dayCL = dayCL;
        this.dayNameTextView = dayNameTextView;
        this.numberOfMinutes = numberOfMinutes;
        this.statusCL = statusCL;
    }
    
    /**
     * The boolean and the component object go straight to inflateInternal; inflate() is the
     * non-deprecated path that supplies the component.
     */
    @Deprecated
    public static DayStatusBinding inflateWithComponent(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        // The cast needs the binding made for view_day_activity to be a DayStatusBinding; any
        // other binding class would throw ClassCastException here.
        return (DayStatusBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_day_activity, viewGroup, b, o);
    }
    
    /**
     * Delegates to inflateWithComponent, filling the component argument from DataBindingUtil.getDefaultComponent().
     */
    public static DayStatusBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflateWithComponent(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
}
