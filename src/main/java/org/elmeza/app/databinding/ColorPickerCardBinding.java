/*
 * Binds a cookbook-item row whose root ConstraintLayout includes one nested layout, bound as
 * PortionsPickerBinding. It resolves all nine view slots in a single pass using the static include
 * and id tables, then hands them to CookbookItemBinding. The nested binding is registered as
 * contained. invalidateAll, hasPendingBindings and executeBindings each also act on it, so
 * rebinding the row rebinds the picker too. This binding has no variables of its own, so its dirty
 * flags carry only the invalidate bit.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class ColorPickerCardBinding extends CookbookItemBinding {

    /**
     * The include table declares that the root slot 0 nests one layout, whose binding is stored in
     * slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The flags start with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            0,
            new String[]{"view_food_color_picker"},
            new int[]{1},
            new int[]{R.layout.view_food_color_picker}
        );
        // The id table maps slots 2 to 8. With the root at 0 and the include at 1, the nine slots
        // requested from mapBindings are filled.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerDisplay, 2);
        sViewsWithIds.put(R.id.textName, 3);
        sViewsWithIds.put(R.id.iconCookbook, 4);
        sViewsWithIds.put(R.id.containerRight, 5);
        sViewsWithIds.put(R.id.imageItemColor, 6);
        sViewsWithIds.put(R.id.textAddButton, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ColorPickerCardBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View view) {
        // mapBindings walks the view tree once and returns a nine-entry array indexed by the slot
        // numbers in the static tables.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9
                   , sIncludes
                   , sViewsWithIds
            )
        );
    }

    private ColorPickerCardBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View view,
        final Object[] bindings
    ) {
        // The casts depend on the slot numbers above. For example, slot 1 must hold the included
        // binding. If the layout's ids and these numbers drift apart, a cast fails with
        // ClassCastException.
        super(bindingComponent, view, 1
              , (PortionsPickerBinding) bindings[1]
              , (ConstraintLayout) bindings[2]
              , (RelativeLayout) bindings[5]
              , (View) bindings[8]
              , (AppCompatImageView) bindings[4]
              , (AppCompatImageView) bindings[6]
              , (AppCompatImageView) bindings[7]
              , (AppCompatTextView) bindings[3]
        );
        // This must come after super, because colorPicker is only assigned there. Registering it
        // lets this binding drive the included one.
        this.setContainedBinding(this.colorPicker);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's layout tag was only needed while mapping. Clearing it and then calling
        // setRootTag attaches this binding to the view instead.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 makes hasPendingBindings true for this binding before the included one
            // is invalidated as well.
            this.mDirtyFlags = 0x2L;
        }
        // Without this forward, the picker would keep its stale state after the row is
        // invalidated.
        this.colorPicker.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists if this binding's own flags are non-zero, or otherwise if the
            // included binding still reports any.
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
            // The flags are cleared before delegating. An invalidation that arrives during the
            // delegate call therefore sets a fresh bit and schedules another pass instead of being
            // lost.
            this.mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding's pending work inside this same pass.
        ViewDataBinding.executeBindingsOn(this.colorPicker);
    }

}
