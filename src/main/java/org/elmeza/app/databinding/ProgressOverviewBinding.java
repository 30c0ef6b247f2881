/*
 * Binds a progress overview layout that has no binding expressions. It maps eight views by id into
 * the inherited fields, and its dirty flag only tracks whether the empty rebind has run.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class ProgressOverviewBinding extends StreakBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // The layout has no included layouts, so mapBindings gets null for them.
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Each id gets its own slot, 1 through 8. Slot 0 is left for the root, which the
        // constructor casts to ConstraintLayout.
        viewsWithIds.put(R.id.layoutCurrentProgress, 1);
        viewsWithIds.put(R.id.layoutCurrentProgressCircle, 2);
        viewsWithIds.put(R.id.layoutCurrentProgressCircleContent, 3);
        viewsWithIds.put(R.id.tvProgressTitle, 4);
        viewsWithIds.put(R.id.ivArrowCurrentProgress, 5);
        viewsWithIds.put(R.id.layoutArrow, 6);
        viewsWithIds.put(R.id.layoutArrowBackground, 7);
        viewsWithIds.put(R.id.ivProgressArrow, 8);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public ProgressOverviewBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the slot count: the root plus the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes,
                viewsWithIds));
    }

    private ProgressOverviewBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so slot 6
        // goes first and slot 1 goes last. Changing the id map above without matching this list
        // passes a wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.view.View) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // The binding starts fully dirty. invalidateAll() at the end of the constructor narrows
        // the flag to 0x1, which is still nonzero.
        mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Returns whether there are pending changes that still need to be bound.
     *
     * @return True if this binding is dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    /**
     * Marks all binding expressions as dirty and requests a new rebind at the next frame.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Evaluates the binding expressions in this {@link ViewDataBinding}.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only clears the flag.
            // hasPendingBindings() then returns false until the next invalidateAll().
            mDirtyFlags = 0;
        }
    }
}
