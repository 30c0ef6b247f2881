/*
 * Fills FoodCategoryBinding from an inflated row. mapBindings places the root in slot 0 and the
 * five id-bearing views in slots 1 to 5, and the private constructor casts each slot into its
 * superclass field. No binding expressions are evaluated, so mDirtyFlags is the only state:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;
import org.elmeza.ui.custom.home.FoodsAsBullets;

public class FoodCategoryBindingImpl extends FoodCategoryBinding {

    /**
     * Null because no nested layout bindings are included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1); // icon
        sViewsWithIds.put(R.id.categoryTitle, 2); // categoryTitle
        sViewsWithIds.put(R.id.bullets, 3); // bullets
        sViewsWithIds.put(R.id.trackedStuff, 4); // trackedStuff
        sViewsWithIds.put(R.id.rightArrow, 5); // rightArrow
    }

    // views
    private final ConstraintLayout mboundView0;

    // dirty flags
    private long mDirtyFlags = -1L;

    public FoodCategoryBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // Six slots: the root plus the five ids.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FoodCategoryBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The order follows the superclass parameters and not the slot numbers: bullets is slot 3,
        // categoryTitle 2, icon 1, rightArrow 5 and trackedStuff 4.
        super(bindingComponent, root, 0,
                (FoodsAsBullets) bindings[3],
                (AppCompatTextView) bindings[2],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[5],
                (AppCompatTextView) bindings[4]);
        // Slot 0 is the root, and a root of any other type makes this cast throw.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with all bits set, and invalidateAll() turns it into 1.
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
        // Reads the flags under the same lock that invalidateAll() and executeBindings() use to write them.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
