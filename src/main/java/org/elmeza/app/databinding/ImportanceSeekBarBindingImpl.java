package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.elmeza.ui.custom.CustomImportanceSeekBar;

public class ImportanceSeekBarBindingImpl extends ImportanceSeekBarBinding {

    private static final ViewDataBinding.i_2 sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root ConstraintLayout, and the seek bar takes slot 1.
        sViewsWithIds.put(2131362235, 1); // importanceSeekBar
    }

    // views
    private final ConstraintLayout mboundView0;

    // dirty flags
    private long mDirtyFlags = -1L;

    public ImportanceSeekBarBindingImpl(
            androidx.databinding.e_2 bindingComponent,
            View root) {
        // 2 slots are needed, one for the root and one for the seek bar.
        this(
                bindingComponent,
                root,
                t(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImportanceSeekBarBindingImpl(
            androidx.databinding.e_2 bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (CustomImportanceSeekBar) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        y(root);
        // mDirtyFlags starts at -1 but is set to 1 here by q().
        q();
    }

    @Override
    protected void g() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean o() {
        // Nonzero means dirty. The check takes the same lock that g() and q() hold when they write
        // the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void q() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        w();
    }
}
