/*
 * Binds a layout with a ConstraintLayout root and one id'd text view to the OkButtonBinding field.
 * The constructor has mapBindings fill a two-slot array, passes slot 1 up as the ok button, clears
 * the root's tag and calls invalidateAll(). That call sets dirtyFlags to 1 and requests a rebind;
 * executeBindings() resets it to 0 and hasPendingBindings() reports whether it is nonzero.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class OkButtonBindingImpl extends OkButtonBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        OkButtonBindingImpl.sViewsWithIds.put(R.id.okButton, 1);
    }
    
    private final ConstraintLayout rootLayout;
    
    private long dirtyFlags;
    
    public OkButtonBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Two slots: 0 for the root and 1 for the okButton id from the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, OkButtonBindingImpl.sIncludes, OkButtonBindingImpl.sViewsWithIds));
    }
    
    private OkButtonBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (AppCompatTextView)array[1]);
        // Every bit starts set, but invalidateAll() at the end of the constructor narrows the
        // value to 1.
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions in the layout, running the bindings only marks the state clean.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read shares the monitor with the writers, so a change made on another thread is
            // seen here.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings() true until executeBindings() clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
