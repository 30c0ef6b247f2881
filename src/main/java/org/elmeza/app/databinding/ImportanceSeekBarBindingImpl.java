/*
 * Fills ImportanceSeekBarBinding from an inflated layout. mapBindings puts the root in slot 0 and
 * the seek bar in slot 1, and the private constructor casts slot 1 into the superclass field. No
 * expressions are evaluated, so mDirtyFlags alone tracks whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;
import org.elmeza.ui.custom.CustomImportanceSeekBar;

public class ImportanceSeekBarBindingImpl extends ImportanceSeekBarBinding {

    /**
     * Null because the layout includes no other bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.importanceSeekBar, 1); // importanceSeekBar
    }

    // views
    private final ConstraintLayout mboundView0;

    // dirty flags
    private long mDirtyFlags = -1L;

    public ImportanceSeekBarBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // Two slots: the root plus the seek bar.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImportanceSeekBarBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (CustomImportanceSeekBar) bindings[1]);
        // The root must be a ConstraintLayout, or this cast throws.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1 but is set to 1 here by invalidateAll().
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero means dirty. The check takes the same lock that executeBindings() and invalidateAll() hold when they write
        // the flags.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
