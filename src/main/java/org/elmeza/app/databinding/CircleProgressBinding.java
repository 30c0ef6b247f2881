/*
 * Maps the four views of a user selection row into the fields of UserProfileBinding and keeps the
 * dirty-flag bookkeeping that ViewDataBinding expects. The layout has no includes and no bound
 * variables, so after construction the only pending work is the single pass requested by
 * invalidateAll, which executeBindings then clears.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;
import org.elmeza.ui.custom.CircleProgress;

/**
 * Binds row_user_selection: a family member's picture with its ring, name and user type.
 */
public class CircleProgressBinding extends UserProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings fills only the root slot and the id slots listed
        // below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circleProgress, 1);
        sViewsWithIds.put(R.id.profileImageView, 2);
        sViewsWithIds.put(R.id.typeOfUser, 3);
        sViewsWithIds.put(R.id.userNameTextView, 4);
    }
    private long mDirtyFlags = -1;

    public CircleProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, then the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CircleProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding watches no observable values, and the four casts take
        // slots 1 to 4 in the order of the puts above.
        super(bindingComponent, root, 0
            , (CircleProgress) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        // Attaches the binding to the root view, so DataBindingUtil.getBinding on that view
        // returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With no local fields, bit 0 is the only flag; hasPendingBindings reports true until
            // executeBindings clears it.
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
        // There are no variables, so executing only resets the dirty flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
