/*
 * Concrete binding for a three-button tab bar built on TabBarButtonsBinding. Eleven id'd views
 * take slots 1 to 11 of a twelve-slot array: a center, a left and a right button with their
 * selected states, plus an unread badge. The root ConstraintLayout takes slot 0. The constructor
 * hands the slots to the parent, clears the root's tag and requests a first pass. The dirty-flag
 * methods only record and clear one bit, since the layout has no expressions.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class ParentTabLayoutBinding extends TabBarButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.centerButtonLayout, 1);
        sViewsWithIds.put(R.id.center, 2);
        sViewsWithIds.put(R.id.centerSelected, 3);
        sViewsWithIds.put(R.id.leftButtonLayout, 4);
        sViewsWithIds.put(R.id.start, 5);
        sViewsWithIds.put(R.id.startButtonSelected, 6);
        sViewsWithIds.put(R.id.unreadBadgeRL, 7);
        sViewsWithIds.put(R.id.unreadMessagerNumber, 8);
        sViewsWithIds.put(R.id.rightButtonLayout, 9);
        sViewsWithIds.put(R.id.end, 10);
        sViewsWithIds.put(R.id.endSelected, 11);
    }
    private long mDirtyFlags = -1;

    public ParentTabLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ParentTabLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameters, not slot order: center (slot 2)
        // comes before centerButtonLayout (slot 1), and the root (slot 0) is fourth. Each cast
        // must match the real view class, so the view at slot 9 has to be a ContentFrameLayout or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[11]
            , (RelativeLayout) bindings[4]
            , (ContentFrameLayout) bindings[9]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (RelativeLayout) bindings[7]
            , (AppCompatTextView) bindings[8]
            );
        // clParentTabLayout is the inherited field this code treats as the root; clearing its tag
        // stops it from being mapped again.
        this.clParentTabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; any nonzero value keeps hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is applied to views, so resetting the flag ends the pass.
            mDirtyFlags = 0;
        }
    }
}
