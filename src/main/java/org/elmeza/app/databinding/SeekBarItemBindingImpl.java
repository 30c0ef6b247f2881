/*
 * Binds a seek bar item: a ConstraintLayout root with one mapped child, seek_bar. The constructor
 * maps two slots, passes slot 1 to the superclass, keeps the root in mboundView0, and requests a
 * first rebind. No expressions are bound, so executeBindings only clears the flag that
 * invalidateAll set to 1.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class SeekBarItemBindingImpl extends SeekBarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // The only mapped ID. Slot 0 is always the root.
        sViewsWithIds.put(R.id.seek_bar, 1);
    }

    public SeekBarItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: root and seek bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SeekBarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is registered, so only invalidateAll sets the
        // dirty flag.
        super(bindingComponent, root, 0, (AppCompatSeekBar) bindings[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the tags are set, so that the first requested rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
