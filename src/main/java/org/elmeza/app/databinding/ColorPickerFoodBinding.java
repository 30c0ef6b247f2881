/*
 * Binds a food-item row whose root ConstraintLayout includes the same nested picker layout as the
 * cookbook row. It resolves six slots: the root at 0, the included PortionsPickerBinding at 1, and
 * four id-mapped views at 2 to 5. These are passed to FoodItemBinding. The included binding is
 * registered as contained, and invalidation, pending-work checks and bind passes are all forwarded
 * to it. This binding has no variables, so executeBindings only resets its flags and delegates.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;
import org.elmeza.ui.custom.home.FoodsAsBullets;

public class ColorPickerFoodBinding extends FoodItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // The include table marks slot 0 as nesting one layout, whose binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
            0,
            new String[]{"view_food_color_picker"},
            new int[]{1},
            new int[]{R.layout.view_food_color_picker}
        );
        // The id table covers slots 2 to 5, completing the six entries requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemCL, 2);
        sViewsWithIds.put(R.id.foodNameTextView, 3);
        sViewsWithIds.put(R.id.foodBullets, 4);
        sViewsWithIds.put(R.id.deleteIcon, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ColorPickerFoodBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ColorPickerFoodBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View view,
        final Object[] bindings
    ) {
        // Arguments follow FoodItemBinding's parameter order, not slot order. For example,
        // bindings[5] (deleteIcon) goes second and bindings[2] (itemCL) goes last, so each cast
        // must match its slot.
        super(bindingComponent, view, 1
              , (PortionsPickerBinding) bindings[1]
              , (AppCompatImageView) bindings[5]
              , (FoodsAsBullets) bindings[4]
              , (AppCompatTextView) bindings[3]
              , (ConstraintLayout) bindings[2]
        );
        // This call needs colorPicker, which is set only by the super call just above.
        this.setContainedBinding(this.colorPicker);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the mapping tag and then calling setRootTag leaves this binding retrievable
        // from the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the invalidate bit and then invalidating the picker makes both report
            // pending work until the next pass.
            this.mDirtyFlags = 0x2L;
        }
        this.colorPicker.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // hasPendingBindings returns true when either this binding or the included picker
            // still has work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.colorPicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags first means a concurrent invalidation during the delegate call
            // still triggers a later pass.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.colorPicker);
    }

}
