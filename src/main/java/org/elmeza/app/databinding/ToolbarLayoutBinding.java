/*
 * Binds a toolbar layout whose root Toolbar holds a back button, left and right arrow images and a
 * title. Its five slots are passed to ToolbarBinding3. With no includes and no variables,
 * invalidateAll sets one flag bit. executeBindings clears that bit without touching any view, and
 * hasPendingBindings reports whether it is set.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class ToolbarLayoutBinding extends ToolbarBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // sIncludes is null because the toolbar nests no other binding layouts.
        sIncludes = null;

        // Ids map to slots 1 to 4. The root Toolbar takes slot 0 and needs no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.leftArrow, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.rightArrow, 4);
    }

    public ToolbarLayoutBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5
                   , sIncludes
                   , sViewsWithIds
            )
        );
    }

    private ToolbarLayoutBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View view,
        final Object[] bindings
    ) {
        // bindings[0], the root Toolbar, is passed fourth; the superclass stores it in the toolbar
        // field used below. The three arrow and button views share AppCompatImageView, so their
        // order here decides which field each lands in.
        super(bindingComponent, view, 0
              , (AppCompatImageView) bindings[1]
              , (AppCompatImageView) bindings[2]
              , (AppCompatImageView) bindings[4]
              , (Toolbar) bindings[0]
              , (AppCompatTextView) bindings[3]
        );
        // The root is reached through the inherited toolbar field because this class keeps no
        // separate reference to it.
        this.toolbar.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 exists, so any invalidation makes the binding pending until the next
            // pass.
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view receives bound values, so resetting the flags completes the pass.
            this.mDirtyFlags = 0;
        }
    }

}
