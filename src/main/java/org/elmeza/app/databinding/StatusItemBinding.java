/*
 * Binds a layout with a LinearLayout root and four id'd views to the CounterBinding fields. The
 * constructor has mapBindings fill a five-slot array, passes the views up in the superclass order,
 * clears the root's tag and calls invalidateAll(). dirtyFlags, guarded by the instance monitor, is
 * the only state: invalidateAll() sets it to 1 and requests a rebind, executeBindings() zeroes it
 * and hasPendingBindings() tests it.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class StatusItemBinding extends CounterBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // With no includes, mapBindings places views by the id map alone.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        StatusItemBinding.sViewsWithIds.put(R.id.buttonMinus, 1);
        StatusItemBinding.sViewsWithIds.put(R.id.valueBG, 2);
        StatusItemBinding.sViewsWithIds.put(R.id.textCount, 3);
        StatusItemBinding.sViewsWithIds.put(R.id.btn_add, 4);
    }
    
    private final LinearLayout rootLayout;
    
    private long dirtyFlags;
    
    public StatusItemBinding(final DataBindingComponent bindingComponent, final View view) {
        // The count 5 is one above the highest slot (4), since slot 0 holds the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, StatusItemBinding.sIncludes, StatusItemBinding.sViewsWithIds));
    }
    
    private StatusItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The superclass order differs from slot order: btn_add from slot 4 comes first, then
        // slots 1 and 3, and the image from slot 2 comes last.
        super(bindingComponent, view, 0, (AppCompatTextView)array[4], (AppCompatTextView)array[1], (AppCompatTextView)array[3], (AppCompatImageView)array[2]);
        // Every bit is set here, but invalidateAll() below narrows the value to 1 before the constructor
        // returns.
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The layout has no expressions, so running the bindings only marks the state clean.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read uses the same monitor as the writers, so it sees a change made on another
            // thread.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings() true until executeBindings() zeroes it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
