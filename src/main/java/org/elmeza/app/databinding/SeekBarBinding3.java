/*
 * Binds a ConstraintLayout root holding one seek bar, found by the shadeAbove id and handed to
 * SeekBarBinding2. With no bound values, the rebind cycle only sets the dirty flag to 0x1 and
 * clears it.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class SeekBarBinding3 extends SeekBarBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadeAbove, 1);
    }

    /**
     * The root view is held here because the superclass receives only the seek bar.
     */
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    public SeekBarBinding3(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root goes in 0 and the seek bar in 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SeekBarBinding3(DataBindingComponent bindingComponent,
                            View root,
                            Object[] bindings) {
        // The cast throws ClassCastException if the view in slot 1 is not an AppCompatSeekBar.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[1]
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
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
