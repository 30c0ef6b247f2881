package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a ConstraintLayout root that holds one included preloader layout and a FrameLayout.
 */
public class PreloaderFrameAltBinding extends FrameContainerPreloaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public PreloaderFrameAltBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 is one more than the highest slot read below: 0 is the root, 1 the preloader
        // include, 2 the transparent background.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes,
                viewsWithIds));
    }

    private PreloaderFrameAltBinding(DataBindingComponent bindingComponent, View root,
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
        // super has already assigned layoutPreloader from slot 1, which invalidateAll() needs because it calls
        // into it.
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
        // The include is checked after the lock is released, so this lock is never held while
        // another binding runs its own check.
        if (layoutPreloader.hasPendingBindings()) return true;
        return false;
    }

    /**
     * Marks all binding expressions as dirty and requests a new rebind at the next frame.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Java does not make plain writes to a long atomic, so the flag is only touched under
            // this lock. 0x2 equals 1 shifted by the local field count of 1.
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
            // The flag is cleared before the include is handled, so an invalidateAll() that arrives meanwhile
            // leaves it set and hasPendingBindings() true.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(layoutPreloader);
    }

    static {
        // This runs at class load, before any constructor, so its place at the end is fine.
        includes = new ViewDataBinding.IncludedLayouts(3);
        String[] layoutNames = new String[]{"layout_preloader"};
        // Slot 1 must match bindings[1], which the constructor casts to PreloaderBinding.
        int[] indexes = new int[]{1};
        int[] layoutIds = new int[]{org.elmeza.app.R.layout.layout_preloader};
        includes.setIncludes(0, layoutNames, indexes, layoutIds);
        viewsWithIds = new SparseIntArray();
        // Slot 2 must match bindings[2], which the constructor casts to FrameLayout.
        viewsWithIds.put(org.elmeza.app.R.id.transparent_background, 2);
    }
}
