/*
 * Binds a general screen whose root ConstraintLayout includes toolbar_general and layout_preloader
 * and holds a content frame. The private constructor casts the mapped slots into GeneralBinding's
 * fields, registers both includes as child bindings and requests a first rebind. After that,
 * invalidateAll, hasPendingBindings and executeBindings each handle this object's flag under the
 * lock, then pass the call on to toolbar and then layoutPreloader.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class GeneralBindingImpl extends GeneralBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        // Four slots: 0 is the root, 1 and 2 are the includes in the order their names are listed,
        // and 3 is content_container_frame_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar_general", "layout_preloader"}, new int[]{1, 2}, new int[]{R.layout.toolbar_general, R.layout.layout_preloader});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container_frame_layout, 3);
    }

    public GeneralBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private GeneralBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots are read in the order 3, 2, 1 to match GeneralBinding's parameters. The root, slot
        // 0, is kept separately in mboundView0.
        super(dataBindingComponent, view, 2, (FrameLayout) objArr[3], (PreloaderBinding) objArr[2], (BackButtonToolbarBinding) objArr[1]);
        this.mDirtyFlags = -1;
        // Ties the preloader to this binding as its parent. The toolbar gets the same treatment a
        // few steps below.
        setContainedBinding(this.layoutPreloader);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A flag of 0 is not enough on its own to report no pending work: both nested bindings
            // are checked afterwards.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks this object as dirty. The nested bindings are invalidated
            // outside the lock, so their own locks are not taken while this one is held.
            this.mDirtyFlags = 4;
        }
        this.toolbar.invalidateAll();
        this.layoutPreloader.invalidateAll();
        requestRebind();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Nested bindings are flushed only after this object's flag is reset. The order matches
        // invalidateAll and hasPendingBindings.
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.layoutPreloader);
    }
}
