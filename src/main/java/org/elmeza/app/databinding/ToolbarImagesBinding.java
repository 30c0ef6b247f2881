/*
 * Maps the close and settings icons into CloseToolbarBinding2 and uses the root view itself as the
 * toolbar field. Construction maps three slots, clears the root tag, attaches the binding to the
 * root and requests one rebind; with no variables, that rebind only clears the dirty flag.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

/**
 * Binds toolbar_profile. The root view is the Toolbar itself, with the close and settings icons.
 */
public class ToolbarImagesBinding extends CloseToolbarBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.iconSettings, 2);
    }
    private long mDirtyFlags = -1;

    public ToolbarImagesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, then the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so the toolbar field and the root are the same view; a layout
        // whose root is not a Toolbar would fail this cast.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (Toolbar) bindings[0]
            );
        // Goes through the toolbar field because that field holds slot 0, the same view the root
        // tag sits on.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from the constructor's invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no variables, so executing only resets the dirty flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
