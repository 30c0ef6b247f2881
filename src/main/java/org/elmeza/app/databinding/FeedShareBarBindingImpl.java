/*
 * Binds a feed share bar layout whose root is a RelativeLayout. mapBindings fills a six-slot array
 * using the static ID table, and the private constructor passes slots 1 to 5 to the superclass in
 * that class's parameter order. No expressions are bound, so the dirty flag only moves from -1 to
 * 1 (invalidateAll) and then to 0 (executeBindings), and hasPendingBindings reads it under the
 * same lock.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;
import org.elmeza.ui.custom.discover.FeedShareBar;

public class FeedShareBarBindingImpl extends FeedItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // button_back takes slot 1, which the constructor casts to RelativeLayout. That cast fails
        // if the view in the layout is not a RelativeLayout.
        sViewsWithIds.put(R.id.button_back, 1);
        sViewsWithIds.put(R.id.share_status_icon, 2);
        sViewsWithIds.put(R.id.share_status_check, 3);
        sViewsWithIds.put(R.id.share_status_send, 4);
        sViewsWithIds.put(R.id.share_bar, 5);
    }

    public FeedShareBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five IDs in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FeedShareBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 4 are swapped relative to the table because the superclass expects the
        // FeedShareBar before the text view.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (FeedShareBar) bindings[5], (AppCompatTextView) bindings[4]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind is requested only after all fields and tags are in
        // place.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
