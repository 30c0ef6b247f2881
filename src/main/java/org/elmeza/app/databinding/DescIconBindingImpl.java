/*
 * Fills DescIconBinding from an inflated layout. mapBindings gathers the root and the two
 * id-bearing views into a three-slot array, and the private constructor casts them into place.
 * With no expressions to evaluate, executeBindings only clears mDirtyFlags, and hasPendingBindings
 * reports true until it does.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class DescIconBindingImpl extends DescIconBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * icon takes slot 1 and desc slot 2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1); // icon
        sViewsWithIds.put(R.id.desc, 2); // desc
    }

    // views
    private final ConstraintLayout mboundView0;

    // dirty flags
    private long mDirtyFlags = -1L;

    public DescIconBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // Three slots: the root plus the two ids above.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DescIconBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // desc comes first to match the superclass parameter order, so slot 2 is passed before
        // slot 1.
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (AppCompatImageView) bindings[1]);
        // Slot 0 must hold a ConstraintLayout, or this cast throws.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll() replaces the initial -1 in mDirtyFlags with 1.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        // requestRebind() is called only after this lock is released.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
