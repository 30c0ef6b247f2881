/*
 * Binds a row layout of an icon, a title and a selected portion area to the four view fields of
 * NotificationItemBinding. Its constructor maps the tree into a 5-slot array, stores the views,
 * tags the root with this binding and requests a first rebind. With no included layouts or bound
 * variables, a rebind just clears mDirtyFlags.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class IconTextRowBinding extends NotificationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Slots 1 to 4 hold the row's views and slot 0 the root, so mapBindings is asked for 5
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectedPortionRL, 1);
        sViewsWithIds.put(R.id.selectedPortionSizeTV, 2);
        sViewsWithIds.put(R.id.iconImageView, 3);
        sViewsWithIds.put(R.id.titleTextView, 4);
    }

    public IconTextRowBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                5, sIncludes, sViewsWithIds));
    }

    private IconTextRowBinding(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatImageView) bindings[3],
                (androidx.appcompat.widget.AppCompatTextView) bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) bindings[1],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        // The root RelativeLayout is kept privately here, since none of the four superclass
        // parameters takes it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so clearing the flag is all a rebind does.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
