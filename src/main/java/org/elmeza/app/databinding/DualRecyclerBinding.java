/*
 * Binds the dual recycler layout, with its title, two recyclers, divider and edit button, to the
 * fields of FoodSearchResultsBinding. Construction maps the tree into a 7-slot array, stores each
 * view, tags the root with this binding and schedules a first rebind. There are no included
 * layouts or bound variables, so a rebind only clears mDirtyFlags, and hasPendingBindings is true
 * exactly while that flag is nonzero.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class DualRecyclerBinding extends FoodSearchResultsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // No included layouts, so mapBindings gets null here and only the id table below is used.
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTextview, 1);
        sViewsWithIds.put(R.id.editRecycler, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.firstRecycler, 4);
        sViewsWithIds.put(R.id.editBtn, 5);
        sViewsWithIds.put(R.id.secondRecycler, 6);
    }

    public DualRecyclerBinding(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                7, sIncludes, sViewsWithIds));
    }

    private DualRecyclerBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root, Object[] bindings) {
        // Zero local fields, since nothing included is observed. Slot 5 goes first because the
        // superclass takes its parameters in its own order, not slot order.
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatImageView) bindings[5],
                (android.widget.RelativeLayout) bindings[2],
                (androidx.appcompat.widget.AppCompatTextView) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[3],
                (android.widget.RelativeLayout) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[6]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        // The flag is touched only under this monitor, so it cannot interleave with invalidateAll
        // setting it.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
