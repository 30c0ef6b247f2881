/*
 * Concrete binding for a RelativeLayout root that includes the view_exercise_color_picker layout
 * and holds five more views found by id. The public constructor lets ViewDataBinding.mapBindings
 * walk the view tree into a seven-slot array. The private constructor then casts the slots into
 * the parent's fields, links the included picker binding, tags the root and marks everything
 * dirty. executeBindings, hasPendingBindings and invalidateAll each handle mDirtyFlags under a
 * lock and then pass the same call on to the picker binding.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public class ExerciseColorPickerBinding extends ColorPickerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Any nonzero value means a rebind is pending; the -1L start value is replaced by
     * invalidateAll() during construction and cleared to 0 by executeBindings().
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Slot 0 is the root; the layout included in it under view_exercise_color_picker fills
        // slot 1, and that slot holds its binding object rather than its view.
        sIncludes.setIncludes(0
                , new String[]{"view_exercise_color_picker"}
                , new int[]{1}
                , new int[]{R.layout.view_exercise_color_picker});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.containerDisplay, 2);
        sViewsWithIds.put(R.id.textName, 3);
        sViewsWithIds.put(R.id.containerRight, 4);
        sViewsWithIds.put(R.id.imageItemColor, 5);
        sViewsWithIds.put(R.id.textAddButton, 6);
    }

    public ExerciseColorPickerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ExerciseColorPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds, but the arguments follow the parent's parameter order:
        // textName is slot 3 yet comes last, while containerRight is slot 4 and comes third.
        super(bindingComponent, root, 1, (org.elmeza.app.databinding.MinutesPickerBinding) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        setContainedBinding(colorPicker);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the picker is bound, so an invalidateAll() that arrives during
        // binding sets them nonzero again and is not lost.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(colorPicker);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (colorPicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Also marks the picker dirty; colorPicker is already set here because invalidateAll() is the last
        // call in the constructor.
        this.colorPicker.invalidateAll();
        requestRebind();
    }
}
