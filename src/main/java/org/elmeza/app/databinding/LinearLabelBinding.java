package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

/**
 * Binds a LinearLayout root and a single text view, with no included layouts.
 */
public class LinearLabelBinding extends TextHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.main_layout, 1);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    public LinearLabelBinding(DataBindingComponent bindingComponent, View root) {
        // There are two slots: 0 for the root and 1 for main_layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes,
                viewsWithIds));
    }

    private LinearLabelBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Slot 1, mapped from R.id.main_layout, is cast to AppCompatTextView.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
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
            // 0x1 equals 1 shifted by the local field count of 0. This write replaces the -1 set
            // in the constructor.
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
