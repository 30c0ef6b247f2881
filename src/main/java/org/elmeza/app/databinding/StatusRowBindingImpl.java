/*
 * Binds the day status row layout to DayStatusBinding. mapBindings fills six slots, the root
 * ConstraintLayout at 0 and five id views at 1 to 5, which the constructor casts into the parent's
 * parameters. With no bound variables, a single dirty flag is the only state: invalidateAll sets
 * it and requests a rebind, executeBindings clears it and hasPendingBindings reads it.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class StatusRowBindingImpl extends DayStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dayCL, 1);
        sViewsWithIds.put(R.id.dayNameTextView, 2);
        sViewsWithIds.put(R.id.coachSuggestedActivity, 3);
        sViewsWithIds.put(R.id.statusCL, 4);
        sViewsWithIds.put(R.id.numberOfMinutes, 5);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public StatusRowBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private StatusRowBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The parent's order starts with coachSuggestedActivity, so the slots go in as 3, 1, 2, 5,
        // 4. Two ConstraintLayouts and three text views share types, so a misordered cast still
        // compiles.
        super(bindingComponent, view, 0, (AppCompatTextView) objArr[3], (ConstraintLayout) objArr[1], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[5], (ConstraintLayout) objArr[4]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
