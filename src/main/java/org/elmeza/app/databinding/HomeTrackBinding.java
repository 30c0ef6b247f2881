/*
 * Binds the home tracking layout. One walk of the inflated view tree finds the root and fifteen
 * id-bearing views, and the private constructor passes them to the parent in its parameter order.
 * There are no bound variables, so the dirty flag only marks a rebind as pending until
 * executeBindings clears it. Callers use the public constructor, because it builds the array that
 * the private one reads.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;
import org.elmeza.ui.custom.home.CategoryTrackStatus;
import org.elmeza.ui.custom.home.TimerView;

public class HomeTrackBinding extends AbstractHomeTrackBinding {
    /**
     * Null because this layout pulls in no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is not listed because mapBindings always places the root view there.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set, so hasPendingBindings is already true during construction;
     * afterwards only bit 0 is ever set.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.daySelectorRL, 1);
        sViewsWithIds.put(R.id.leftArrow, 2);
        sViewsWithIds.put(R.id.nameOfCurrentDay, 3);
        sViewsWithIds.put(R.id.rightArrow, 4);
        sViewsWithIds.put(R.id.timerView, 5);
        sViewsWithIds.put(R.id.currentRedsTextView, 6);
        sViewsWithIds.put(R.id.currentGreensTextView, 7);
        sViewsWithIds.put(R.id.currentExerciseTextView, 8);
        sViewsWithIds.put(R.id.categoriesLL, 9);
        sViewsWithIds.put(R.id.breakfastRL, 10);
        sViewsWithIds.put(R.id.breakfastTrackStatus, 11);
        sViewsWithIds.put(R.id.lunchTrackStatus, 12);
        sViewsWithIds.put(R.id.dinnerStackStatus, 13);
        sViewsWithIds.put(R.id.snackTrackStatus, 14);
        sViewsWithIds.put(R.id.exerciseTrackStatus, 15);
    }

    public HomeTrackBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is the array size: the root in slot 0 plus the fifteen mapped ids in slots 1 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private HomeTrackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent's parameters. For example, breakfastRL sits in
        // slot 10 but is the first view argument, and the root in slot 0 becomes trackCL last.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[10]
            , (CategoryTrackStatus) bindings[11]
            , (LinearLayout) bindings[9]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (RelativeLayout) bindings[1]
            , (CategoryTrackStatus) bindings[13]
            , (CategoryTrackStatus) bindings[15]
            , (AppCompatImageView) bindings[2]
            , (CategoryTrackStatus) bindings[12]
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (CategoryTrackStatus) bindings[14]
            , (TimerView) bindings[5]
            , (ConstraintLayout) bindings[0]
            );
        this.trackCL.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if ((mDirtyFlags != 0)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1L is the only flag this binding uses; bit 0 means everything must be rebound.
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
