/*
 * Maps the single confidence slider of the onboarding confidence page into
 * ConfidenceSliderBinding. With no includes and no bound variables, the dirty flag only records
 * that the one rebind requested from the constructor has not yet run; executeBindings clears it
 * and touches no view.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;
import org.elmeza.ui.custom.CustomConfidenceSeekBar;

/**
 * Binds onboarding_confidence_fragment: the goal confidence slider.
 */
public class ConfidenceSeekBarBinding extends ConfidenceSliderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the only id slot, and it becomes the confidenceSeekBar field through the cast
        // in the private constructor.
        sViewsWithIds.put(R.id.confidenceSeekBar, 1);
    }
    private long mDirtyFlags = -1;

    public ConfidenceSeekBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0, then the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ConfidenceSeekBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomConfidenceSeekBar) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Comes after the root tag is cleared, so the root ends up carrying this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 alone, as there are no local fields; requestRebind then schedules the pass
            // that runs executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no variables, so executing only resets the dirty flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
