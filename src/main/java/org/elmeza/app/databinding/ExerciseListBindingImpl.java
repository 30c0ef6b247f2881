/*
 * Binds the exercise list layout, which has no includes, to the ExerciseListBinding fields. The
 * constructor has mapBindings fill an eight-slot array with the root at 0 and seven id'd views at
 * 1 to 7, casts the slots into the superclass parameter order, clears the root's tag and calls
 * invalidateAll(). A single long, dirtyFlags, guarded by the instance monitor, records pending
 * work: invalidateAll() sets it to 1 and requests a rebind, and executeBindings() zeroes it.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import org.elmeza.app.R;

public class ExerciseListBindingImpl extends ExerciseListBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // With no includes, the id map alone decides where each view goes.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ExerciseListBindingImpl.sViewsWithIds.put(R.id.containerExerciseList, 1);
        ExerciseListBindingImpl.sViewsWithIds.put(R.id.listExercise, 2);
        ExerciseListBindingImpl.sViewsWithIds.put(R.id.containerExerciseResultsList, 3);
        ExerciseListBindingImpl.sViewsWithIds.put(R.id.listExerciseResults, 4);
        ExerciseListBindingImpl.sViewsWithIds.put(R.id.noDataLayout, 5);
        ExerciseListBindingImpl.sViewsWithIds.put(R.id.arrowTop, 6);
        ExerciseListBindingImpl.sViewsWithIds.put(R.id.emptyDescriptionTextView, 7);
    }
    
    private final RelativeLayout rootLayout;
    
    private long dirtyFlags;
    
    public ExerciseListBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // The count 8 must exceed the highest slot used (7), since the array is indexed by those
        // slots and slot 0 is the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, ExerciseListBindingImpl.sIncludes, ExerciseListBindingImpl.sViewsWithIds));
    }
    
    private ExerciseListBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slots are reordered to the superclass order: arrowTop comes from slot 6 but is the first
        // view argument, the two lists come from slots 2 and 4, and the no-data layout from slot 5
        // is last.
        super(bindingComponent, view, 0, (AppCompatImageView)array[6], (RelativeLayout)array[1], (RelativeLayout)array[3], (AppCompatTextView)array[7], (RecyclerView)array[2], (RecyclerView)array[4], (RelativeLayout)array[5]);
        // All bits start set; the invalidateAll() call at the end of the constructor replaces this
        // with 1.
        this.dirtyFlags = -1L;
        (this.rootLayout = (RelativeLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so running the bindings only clears the
            // pending state.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // In this class only the constructor and invalidateAll() set the flags nonzero, so after executeBindings() this
        // stays false until invalidateAll() runs.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because only this whole-binding invalidation is tracked.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
