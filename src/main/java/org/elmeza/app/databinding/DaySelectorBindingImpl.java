package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class DaySelectorBindingImpl extends DaySelectorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root, and these eleven ids take slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362057, 1); // daySelectorRL
        sViewsWithIds.put(2131362264, 2); // leftArrow
        sViewsWithIds.put(2131362360, 3); // nameOfCurrentDay
        sViewsWithIds.put(2131362481, 4); // rightArrow
        sViewsWithIds.put(2131362809, 5); // weekViewRL
        sViewsWithIds.put(2131361941, 6); // categoriesLL
        sViewsWithIds.put(2131361912, 7); // breakfastRL
        sViewsWithIds.put(2131362295, 8); // lunchRL
        sViewsWithIds.put(2131362076, 9); // dinnerRL
        sViewsWithIds.put(2131362620, 10); // snackRL
        sViewsWithIds.put(2131362121, 11); // exerciseRL
    }

    // views
    private final ConstraintLayout mboundView0;

    // dirty flags
    private long mDirtyFlags = -1L;

    public DaySelectorBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // 12 is the slot count: the root plus the eleven ids above.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DaySelectorBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Indices follow the superclass's alphabetical parameter order, so they are not
        // sequential. For example, breakfastRL is slot 7 and daySelectorRL is slot 1. With seven
        // RelativeLayout casts, a wrong index still compiles.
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
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
