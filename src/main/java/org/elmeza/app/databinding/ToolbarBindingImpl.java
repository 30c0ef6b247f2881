/*
 * Binds a close toolbar layout whose root is itself a Toolbar, passed to CloseToolbarBinding as
 * its toolbar field. Three child views are mapped to slots 1 to 3 and handed over in the
 * superclass's parameter order. No expressions are bound, so the dirty flag only goes from 1 after
 * invalidateAll to 0 after executeBindings.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class ToolbarBindingImpl extends CloseToolbarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the close image button, slot 2 the title, slot 3 the complete button. Slot 0
        // is the root Toolbar.
        sViewsWithIds.put(R.id.close_toolbar_img_btn, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.complete_btn, 3);
    }

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Read as 1, 3, 0, 2: the image, then complete_btn, then the root Toolbar, then
        // toolbar_title, following the superclass parameter order.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], (Toolbar) bindings[0], (AppCompatTextView) bindings[2]);
        this.mDirtyFlags = -1;
        // The root is cleared through the toolbar field, because that field is the root view
        // itself.
        this.toolbar.setTag(null);
        setRootTag(root);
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
