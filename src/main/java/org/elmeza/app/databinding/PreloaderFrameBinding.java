package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a ConstraintLayout root with an included preloader and a FrameLayout in slots 1 and 2.
 */
public class PreloaderFrameBinding extends MainFrameContainerBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public PreloaderFrameBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 covers slots 0 to 2, the highest index read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes,
                viewsWithIds));
    }

    private PreloaderFrameBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[2]
                , (PreloaderBinding) bindings[1]
        );
        mDirtyFlags = -1;
        this.setContainedBinding(layoutPreloader);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // super has already set layoutPreloader, which invalidateAll() needs because it calls into it.
        this.invalidateAll();
    }

    /**
     * Returns whether there are pending changes that still need to be bound.
     *
     * @return True if this binding or the included preloader binding is dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // This is queried outside the lock, so no lock is held while the include runs its own
        // check.
        if (layoutPreloader.hasPendingBindings()) return true;
        return false;
    }

    /**
     * Marks all binding expressions as dirty and requests a new rebind at the next frame.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 equals 1 shifted by the local field count of 1. The lock keeps this long write
            // atomic.
            mDirtyFlags = 0x2L;
        }
        layoutPreloader.invalidateAll();
        requestRebind();
    }

    /**
     * Evaluates the binding expressions in this {@link ViewDataBinding}.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared first, so an invalidateAll() arriving during the include step keeps hasPendingBindings() true.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(layoutPreloader);
    }

    static {
        // This runs at class load, before any constructor. Size 3 matches the slot count.
        includes = new ViewDataBinding.IncludedLayouts(3);
        String[] layoutNames = new String[]{"layout_preloader"};
        // Index 1 must match bindings[1], which is cast to PreloaderBinding.
        int[] indexes = new int[]{1};
        int[] layoutIds = new int[]{org.elmeza.app.R.layout.layout_preloader};
        includes.setIncludes(0, layoutNames, indexes, layoutIds);
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(org.elmeza.app.R.id.transparent_background, 2);
    }
}
