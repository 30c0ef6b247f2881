/*
 * Concrete binding for a toolbar layout built on ToolbarBinding. The Toolbar itself is the root at
 * slot 0, and the close button, title and done button take slots 1 to 3 of a four-slot array. It
 * has no expressions, so its dirty flag only records that a pass was requested.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class ToolbarImageBinding extends ToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.doneButton, 3);
    }
    private long mDirtyFlags = -1;

    public ToolbarImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order is close button, done button, toolbar, title, so the slots
        // go in as 1, 3, 0, 2. Swapping the two text views would still compile but would mix up
        // the title and the done button.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (Toolbar) bindings[0]
            , (AppCompatTextView) bindings[2]
            );
        // Clears the root's binding tag through the inherited toolbar field, so the view is not
        // mapped again.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
