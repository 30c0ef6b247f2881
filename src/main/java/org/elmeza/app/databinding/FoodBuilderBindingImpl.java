/*
 * Binds the food builder screen, whose root ConstraintLayout holds two included layouts (a toolbar
 * and a preloader) and a content frame. Instead of binding its own values, it forwards work to
 * those two nested bindings. invalidateAll, hasPendingBindings and executeBindings each check or
 * update this object's flag under its lock, then pass the call on to toolbar and then
 * layoutPreloader. The constructor must register both nested bindings before calling
 * invalidateAll.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class FoodBuilderBindingImpl extends MainFrameBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // Four slots: 0 for the root, 1 and 2 for the includes, 3 for the content frame.
        // setIncludes on index 0 places both includes directly under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar_food_builder", "layout_preloader"}, new int[]{1, 2}, new int[]{R.layout.toolbar_food_builder, R.layout.layout_preloader});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container_frame_layout, 3);
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings return true. The nested bindings are
            // invalidated after the lock is released.
            this.mDirtyFlags = 4;
        }
        this.toolbar.invalidateAll();
        this.layoutPreloader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The object's own flag is checked first, under the lock. The nested bindings are
            // queried only if it is 0, so a pending toolbar or preloader rebind also counts as
            // pending here.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings() ||
            this.layoutPreloader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public FoodBuilderBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The nested bindings are flushed after this object's flag is cleared, toolbar first and
        // preloader second.
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.layoutPreloader);
    }

    private FoodBuilderBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // The 2 is the number of local fields. Slot 0 is passed as rootLayout, so that is the
        // field whose tag the constructor clears.
        super(component, view, 2, (FrameLayout) objArr[3], (PreloaderBinding) objArr[2], (ConstraintLayout) objArr[0], (ToolbarBinding2) objArr[1]);
        this.mDirtyFlags = -1;

        // Registers the preloader as a child of this binding, so its rebinds run through this
        // binding's executeBindings.
        setContainedBinding(this.layoutPreloader);
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(view);

        // Must come after both setContainedBinding calls and the superclass call, because it calls
        // invalidateAll on toolbar and layoutPreloader.
        invalidateAll();
    }

}
