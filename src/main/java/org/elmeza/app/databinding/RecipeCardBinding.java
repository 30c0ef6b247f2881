/*
 * Binds a recipe card layout that has no binding expressions. Six views are mapped by id into the
 * inherited fields, and the root is a RelativeLayout. The dirty flag only records whether the
 * empty rebind has run.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class RecipeCardBinding extends FitbitDevicesBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // null because the layout has no included layouts.
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 6 in this order, and the constructor reads them back by these
        // numbers.
        viewsWithIds.put(R.id.card, 1);
        viewsWithIds.put(R.id.img_team_logo, 2);
        viewsWithIds.put(R.id.text_team_name, 3);
        viewsWithIds.put(R.id.btn_add_to_collection, 4);
        viewsWithIds.put(R.id.list_ingredients, 5);
        viewsWithIds.put(R.id.text_ingredients_title, 6);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    public RecipeCardBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root at 0 plus the six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes,
                viewsWithIds));
    }

    private RecipeCardBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The parent takes the views in its own order, starting with slot 4 cast to a button. Keep
        // each index here in step with the id map above.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and schedules the first rebind.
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
            // Clearing the flag is all a rebind does, and hasPendingBindings() then returns false.
            mDirtyFlags = 0;
        }
    }
}
