/*
 * Binds the exercise chart layout, which has no includes, to the ExerciseChartBinding fields. The
 * constructor has mapBindings fill a three-slot array, passes the chart and title up, clears the
 * root's tag and calls invalidateAll(). dirtyFlags is the only state: invalidateAll() sets it to 1
 * and requests a rebind, executeBindings() zeroes it and hasPendingBindings() tests it.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;
import org.elmeza.ui.custom.profile.ExerciseChart;

public class ExerciseChartBindingImpl extends ExerciseChartBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // With no includes, mapBindings only uses the id map to place views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ExerciseChartBindingImpl.sViewsWithIds.put(R.id.title, 1);
        ExerciseChartBindingImpl.sViewsWithIds.put(R.id.chartExercise, 2);
    }
    
    private final ConstraintLayout rootLayout;
    
    private long dirtyFlags;
    
    public ExerciseChartBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // The count 3 is one above the highest slot in sViewsWithIds (2), because slot 0 holds the
        // root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, ExerciseChartBindingImpl.sIncludes, ExerciseChartBindingImpl.sViewsWithIds));
    }
    
    private ExerciseChartBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The superclass takes the chart first, so slot 2 is passed before slot 1.
        super(bindingComponent, view, 0, (ExerciseChart)array[2], (AppCompatTextView)array[1]);
        // Every bit starts set, but the invalidateAll() call below narrows the value to 1 before
        // the constructor returns.
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The layout has no expressions to apply, so running the bindings only marks the state
            // clean.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same monitor that executeBindings() and invalidateAll() write them under, so a change
        // made on another thread is visible here.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices because this binding has nothing else to track.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
