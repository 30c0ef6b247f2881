/*
 * Binds a layout holding a recycler and an included preloader to the fields of FeedBinding. The
 * constructor maps the tree into a 3-slot array, registers the preloader binding as contained,
 * tags the root and requests a first rebind. The preloader is the only nested binding, so
 * invalidateAll, hasPendingBindings and executeBindings each forward to it after handling
 * mDirtyFlags.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class RecyclerPreloaderBinding extends FeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0, the root, includes layout_preloader at slot 1; the recycler has slot 2, giving 3
        // entries.
        sIncludes.setIncludes(0,
                new String[]{"layout_preloader"}, new int[]{1},
                new int[]{R.layout.layout_preloader});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 2);
    }

    public RecyclerPreloaderBinding(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                3, sIncludes, sViewsWithIds));
    }

    private RecyclerPreloaderBinding(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root, Object[] bindings) {
        // One local field for the single nested binding, with the recycler passed before the
        // preloader.
        super(bindingComponent, root, 1,
                (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (PreloaderBinding) bindings[1]);
        setContainedBinding(this.layoutPreloader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.layoutPreloader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true while the preloader alone has work, even if this binding's flag is clear.
        if (layoutPreloader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the preloader runs, so a flag set meanwhile is kept for the next rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(layoutPreloader);
    }
}
