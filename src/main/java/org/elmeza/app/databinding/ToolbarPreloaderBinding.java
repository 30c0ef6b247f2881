package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a ConstraintLayout root with two included layouts, the toolbar and the preloader, plus a
 * title and a frame container.
 */
public class ToolbarPreloaderBinding extends FrameToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public ToolbarPreloaderBinding(DataBindingComponent bindingComponent, View root) {
        // There are five slots: 0 root, 1 toolbar include, 2 preloader include, 3 top_title, 4
        // transparent_background.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes,
                viewsWithIds));
    }

    private ToolbarPreloaderBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // The arguments follow the superclass parameter order: frame 4, preloader 2, toolbar 1,
        // title 3.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[4]
                , (PreloaderBinding) bindings[2]
                , (BackButtonToolbarBinding) bindings[1]
                , (AppCompatTextView) bindings[3]
        );
        mDirtyFlags = -1;
        this.setContainedBinding(layoutPreloader);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setContainedBinding(toolbar);
        this.setRootTag(root);
        // super has already set both includes, and invalidateAll() calls into each.
        this.invalidateAll();
    }

    /**
     * Returns whether there are pending changes that still need to be bound.
     *
     * @return True if this binding or one of the included bindings is dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // The includes are queried outside the lock, and either one being dirty makes this binding
        // dirty.
        if (toolbar.hasPendingBindings()) return true;
        if (layoutPreloader.hasPendingBindings()) return true;
        return false;
    }

    /**
     * Marks all binding expressions as dirty and requests a new rebind at the next frame.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 equals 1 shifted by the local field count of 2. The lock keeps this long write
            // atomic.
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        layoutPreloader.invalidateAll();
        requestRebind();
    }

    /**
     * Evaluates the binding expressions in this {@link ViewDataBinding}.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the includes, so an invalidateAll() arriving meanwhile keeps hasPendingBindings() true.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(layoutPreloader);
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        // These arrays are parallel. Position 0 pairs "toolbar_general" with slot 1, and position
        // 1 pairs "layout_preloader" with slot 2.
        String[] layoutNames = new String[]{"toolbar_general", "layout_preloader"};
        int[] indexes = new int[]{1, 2};
        int[] layoutIds = new int[]{org.elmeza.app.R.layout.toolbar_general, org.elmeza.app.R.layout.layout_preloader};
        includes.setIncludes(0, layoutNames, indexes, layoutIds);
        viewsWithIds = new SparseIntArray();
        // Slots 3 and 4 must match the constructor's casts to AppCompatTextView and FrameLayout.
        viewsWithIds.put(org.elmeza.app.R.id.top_title, 3);
        viewsWithIds.put(org.elmeza.app.R.id.transparent_background, 4);
    }
}
