package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

/**
 * Binds a ConstraintLayout root and a single RecyclerView, with no included layouts.
 */
public class RecyclerListBinding extends RecyclerBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.list, 1);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public RecyclerListBinding(DataBindingComponent bindingComponent, View root) {
        // There are two slots: 0 for the root and 1 for R.id.list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes,
                viewsWithIds));
    }

    private RecyclerListBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        // -1 sets every bit, and invalidateAll() at the end of the constructor replaces it with 0x1.
        mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Returns whether there are pending changes that still need to be bound.
     *
     * @return True if this binding is dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero flag means dirty, and only executeBindings() resets it to 0.
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    /**
     * Marks all binding expressions as dirty and requests a new rebind at the next frame.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Evaluates the binding expressions in this {@link ViewDataBinding}.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
