/*
 * Binds a home toolbar layout that has no binding expressions and maps eleven views by id into the
 * parent's fields. Unlike the other bindings here, it keeps no separate root field: the root view
 * itself is passed to the parent as the Toolbar.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class ToolbarScreenBinding extends HomeBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slots 1 to 11 follow this order, and slot 0 belongs to the root.
        viewsWithIds.put(R.id.logoLayout, 1);
        viewsWithIds.put(R.id.logoImageView, 2);
        viewsWithIds.put(R.id.flameRL, 3);
        viewsWithIds.put(R.id.dot, 4);
        viewsWithIds.put(R.id.battery_value, 5);
        viewsWithIds.put(R.id.battery_layout, 6);
        viewsWithIds.put(R.id.gift_layout, 7);
        viewsWithIds.put(R.id.goActivateLayout, 8);
        viewsWithIds.put(R.id.linkBand, 9);
        viewsWithIds.put(R.id.btnGift, 10);
        viewsWithIds.put(R.id.ringGift, 11);
    }

    private long mDirtyFlags;

    public ToolbarScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root plus the eleven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes,
                viewsWithIds));
    }

    private ToolbarScreenBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Arguments follow the parent's parameter order, so the slot numbers appear out of
        // sequence. Slot 0 is cast to Toolbar, so the layout root must be a Toolbar or the cast
        // throws.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (android.view.View) bindings[5]
        );
        // The binding is dirty from the start, and invalidateAll() below leaves the flag at 0x1.
        mDirtyFlags = -1;
        // Clears the tag on the inherited toolbar view before setRootTag() tags the root with this
        // binding.
        toolbar.setTag(null);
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
            // Any nonzero value marks the binding dirty, and 0x1 is the only bit this class sets
            // here.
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
            // With no expressions to evaluate, executing only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
