/*
 * Maps the five id-bearing views of the food builder page into ColorLegendBinding: the colour
 * header, the ingredients RecyclerView and three count labels. There are no includes and no bound
 * variables, so the dirty flag set by invalidateAll is the only state, and executeBindings simply
 * clears it.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.elmeza.app.R;

/**
 * Binds food_builder_fragment: the colour totals header and the ingredients list.
 */
public class RecyclerLayoutBinding extends ColorLegendBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow these puts: layoutHeaderColors 1, listIngredients 2, then the green,
        // red and yellow labels at 3, 4 and 5.
        sViewsWithIds.put(R.id.layoutHeaderColors, 1);
        sViewsWithIds.put(R.id.listIngredients, 2);
        sViewsWithIds.put(R.id.textGreenNumber, 3);
        sViewsWithIds.put(R.id.textRedNumber, 4);
        sViewsWithIds.put(R.id.textYellowNumber, 5);
    }
    private long mDirtyFlags = -1;

    public RecyclerLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0, then the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout; a mismatch throws ClassCastException
        // while the binding is built.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, so the first rebind is requested only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the scheduled executeBindings has run.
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
