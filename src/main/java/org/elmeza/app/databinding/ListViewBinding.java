/*
 * Binds a layout with a subtitle text view and a list view under a RelativeLayout root. Both views
 * go to the parent class, and the root is kept in a private field. With no variables or included
 * layouts, a rebind only clears the dirty flag.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class ListViewBinding extends ListWithSubtitleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root from slot 0, kept here because the parent receives only the list and the subtitle.
     */
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitle, 1);
        // The list is found by the platform id android.R.id.list rather than an app id.
        sViewsWithIds.put(android.R.id.list, 2);
    }

    public ListViewBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root, the subtitle in slot 1 and the list in slot 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list from slot 2 is passed before the subtitle from slot 1, to match the parent's
        // parameter order.
        super(bindingComponent, root, 0
            , (ListView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if ((mDirtyFlags != 0)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
