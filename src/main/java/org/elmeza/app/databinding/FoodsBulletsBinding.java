/*
 * Concrete DayStatusBinding2 for a ConstraintLayout root whose child views are all found by id.
 * ViewDataBinding.mapBindings fills a twelve-slot array from the view tree, and the private
 * constructor casts each slot into a parent field. The constructor then clears the root's tag,
 * stores this binding on the root and finishes with invalidateAll().
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

/**
 * Binding with no includes and eleven id-mapped views. It has no child bindings, so executeBindings(), hasPendingBindings() and
 * invalidateAll() touch only mDirtyFlags.
 */
public class FoodsBulletsBinding extends DayStatusBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Nonzero means pending; the -1L start value is overwritten by invalidateAll() at the end of
     * construction.
     */
    private long mDirtyFlags = -1L;

    static {
        // The layout has no include tags, so mapBindings gets null here and every slot holds a
        // plain view.
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is kept for the root, which is
        // why the array has one more slot than there are ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dayCL, 1);
        sViewsWithIds.put(R.id.dayNameTextView, 2);
        sViewsWithIds.put(R.id.pastStatus, 3);
        sViewsWithIds.put(R.id.bullets, 4);
        sViewsWithIds.put(R.id.numberOfUsedReds, 5);
        sViewsWithIds.put(R.id.futureStatus, 6);
        sViewsWithIds.put(R.id.substract, 7);
        sViewsWithIds.put(R.id.numberOfPlannedReds, 8);
        sViewsWithIds.put(R.id.addButton, 9);
        sViewsWithIds.put(R.id.MessageCL, 10);
        sViewsWithIds.put(R.id.remainingTotalReds, 11);
    }

    public FoodsBulletsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FoodsBulletsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the slot order: bindings[10]
        // (MessageCL) comes first and bindings[1] (dayCL) fourth. Adding an id therefore means
        // editing both the map above and this list.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (org.elmeza.ui.custom.home.FoodsAsBullets) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks everything pending; hasPendingBindings() then reports true until executeBindings() clears the flags to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
