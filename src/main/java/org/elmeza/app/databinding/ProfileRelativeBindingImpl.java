/*
 * Binds a profile item whose root is a RelativeLayout holding two image views. The root has no
 * table entry because it is always slot 0, and the constructor passes it to the superclass as
 * profileRL between the two images. No expressions are bound, so the dirty flag only goes from 1
 * (invalidateAll) to 0 (executeBindings).
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class ProfileRelativeBindingImpl extends ProfileItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // more_img_view and empty_img_view take slots 1 and 2, and the constructor reads them back
        // at those indices.
        sViewsWithIds.put(R.id.more_img_view, 1);
        sViewsWithIds.put(R.id.empty_img_view, 2);
    }

    public ProfileRelativeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two mapped images.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProfileRelativeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is image 1, root 0, image 2, because that is how the superclass parameters are
        // arranged.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (RelativeLayout) bindings[0], (AppCompatImageView) bindings[2]);
        this.mDirtyFlags = -1;
        // Uses the superclass field instead of a private copy of the root, because the root is the
        // same object as profileRL.
        this.profileRL.setTag(null);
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
