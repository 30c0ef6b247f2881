/*
 * Binds a layout with a ConstraintLayout root and one id'd title text view to the TopTitleBinding
 * field. The constructor has mapBindings fill a two-slot array, passes slot 1 up, clears the
 * root's tag and calls invalidateAll(). That call sets dirtyFlags to 1 and requests a rebind;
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

public class TopTitleBindingImpl extends TopTitleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        TopTitleBindingImpl.sViewsWithIds.put(R.id.topTitle, 1);
    }
    
    private final ConstraintLayout rootLayout;
    
    private long dirtyFlags;
    
    public TopTitleBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Two slots: 0 for the root and 1 for the topTitle id from the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, TopTitleBindingImpl.sIncludes, TopTitleBindingImpl.sViewsWithIds));
    }
    
    private TopTitleBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (AppCompatTextView)array[1]);
        // All bits are set here, then invalidateAll() replaces the value with 1 before the constructor
        // finishes.
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so running the bindings only clears the pending
            // state.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read shares the monitor with executeBindings() and invalidateAll(), so it sees
            // their writes from another thread.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings() true until executeBindings() runs.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
