/*
 * Builds the day selector binding from an inflated view tree. The public constructor asks
 * mapBindings to walk the root and fill an array whose slot numbers come from sViewsWithIds. The
 * private constructor then casts those slots into the superclass fields. No binding expressions
 * are evaluated, so mDirtyFlags is the only state: invalidateAll marks it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class DaySelectorBindingImpl extends DaySelectorBinding {

    /**
     * Null because no included layouts need their own nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its array slot; slot 0 is the root, so these slots run from 1 to 11.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.daySelectorRL, 1); // daySelectorRL
        sViewsWithIds.put(R.id.leftArrow, 2); // leftArrow
        sViewsWithIds.put(R.id.nameOfCurrentDay, 3); // nameOfCurrentDay
        sViewsWithIds.put(R.id.rightArrow, 4); // rightArrow
        sViewsWithIds.put(R.id.weekViewRL, 5); // weekViewRL
        sViewsWithIds.put(R.id.categoriesLL, 6); // categoriesLL
        sViewsWithIds.put(R.id.breakfastRL, 7); // breakfastRL
        sViewsWithIds.put(R.id.lunchRL, 8); // lunchRL
        sViewsWithIds.put(R.id.dinnerRL, 9); // dinnerRL
        sViewsWithIds.put(R.id.snackRL, 10); // snackRL
        sViewsWithIds.put(R.id.exerciseRL, 11); // exerciseRL
    }

    // views
    private final ConstraintLayout mboundView0;

    // dirty flags
    private long mDirtyFlags = -1L;

    public DaySelectorBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // The array size 12 is the root plus the eleven registered ids, so an id added at slot 12
        // needs this number raised.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DaySelectorBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The casts read the sViewsWithIds slots in the superclass parameter order: for example,
        // breakfastRL is slot 7, categoriesLL slot 6 and daySelectorRL slot 1. The 0 is the local
        // field count, since no observables are watched.
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[7],
                (LinearLayout) bindings[6],
                (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[11],
                (AppCompatImageView) bindings[2],
                (RelativeLayout) bindings[8],
                (AppCompatTextView) bindings[3],
                (AppCompatImageView) bindings[4],
                (RelativeLayout) bindings[10],
                (RelativeLayout) bindings[5]);
        // The root ConstraintLayout sits in slot 0, and a root of a different type makes this cast
        // throw ClassCastException.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root view with this binding so that the binding can later be found from the
        // view.
        setRootTag(root);
        // Moves mDirtyFlags from its initial -1 to 1. From then on executeBindings() sets it to 0, and hasPendingBindings()
        // reports any other value as dirty.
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
        synchronized (this) {
            // Only one bit is set, and requestRebind() then runs outside the lock.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
