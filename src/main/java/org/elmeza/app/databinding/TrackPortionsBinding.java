/*
 * Binds a portions picker layout of eleven slots: the root plus ten views found by id, among them
 * three PortionsColorBar widgets, several RelativeLayout containers, two images and a text view.
 * All are cast and passed to PortionsPickerBinding. With nothing bound into them, the rebind cycle
 * only sets the dirty flag to 0x1 and clears it.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class TrackPortionsBinding extends PortionsPickerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerCarbs, 1);
        sViewsWithIds.put(R.id.containerFat, 2);
        sViewsWithIds.put(R.id.containerHands, 3);
        sViewsWithIds.put(R.id.containerPicker, 4);
        sViewsWithIds.put(R.id.containerProtein, 5);
        sViewsWithIds.put(R.id.fatLines, 6);
        sViewsWithIds.put(R.id.proteinLines, 7);
        sViewsWithIds.put(R.id.bg1, 8);
        sViewsWithIds.put(R.id.fatTextView, 9);
        sViewsWithIds.put(R.id.handsImage, 10);
    }

    private long mDirtyFlags = -1;

    public TrackPortionsBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 for the root and 1 to 10 for the ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TrackPortionsBinding(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order; for example,
        // the three PortionsColorBar casts read slots 5, 7 and 6 in that order. Each cast throws
        // ClassCastException if the view at that slot has another type.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (org.elmeza.ui.custom.track.PortionsColorBar) bindings[5]
                , (org.elmeza.ui.custom.track.PortionsColorBar) bindings[7]
                , (org.elmeza.ui.custom.track.PortionsColorBar) bindings[6]
        );
        this.containerPicker.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and schedules a rebind, so hasPendingBindings returns true
        // until executeBindings has run.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
