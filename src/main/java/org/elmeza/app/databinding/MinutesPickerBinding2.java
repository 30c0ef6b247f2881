/*
 * Concrete binding for a minutes picker layout built on MinutesPickerBinding. Seven id'd views
 * take slots 1 to 7 of an eight-slot array filled by mapBindings, and the root RelativeLayout
 * takes slot 0. The constructor hands all eight to the parent. The three dirty-flag methods then
 * track a single bit that invalidateAll sets and executeBindings clears, with no view updated in
 * between.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;
import org.elmeza.ui.custom.KBMinutesBarPicker;

public class MinutesPickerBinding2 extends MinutesPickerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerStroke, 1);
        sViewsWithIds.put(R.id.containerHint, 2);
        sViewsWithIds.put(R.id.imageInfoIcon, 3);
        sViewsWithIds.put(R.id.pickerMinutes, 4);
        sViewsWithIds.put(R.id.addRL, 5);
        sViewsWithIds.put(R.id.btn_add, 6);
        sViewsWithIds.put(R.id.image_add, 7);
    }
    private long mDirtyFlags = -1;

    public MinutesPickerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MinutesPickerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: addRL (slot 5) comes
        // first, the root (slot 0) fourth and the KBMinutesBarPicker (slot 4) last.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[3]
            , (KBMinutesBarPicker) bindings[4]
            );
        // Clears the binding tag through containerPicker, the inherited field this code treats as
        // the root view, so it is not mapped again.
        this.containerPicker.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules its first pass once every field is set.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has nothing to apply to views, so resetting the flag ends the pass.
            mDirtyFlags = 0;
        }
    }
}
