/*
 * Wires the exercise entry layout to ExerciseItemBinding and drives the nested colorPicker binding
 * alongside its own. The static tables define eleven slots: 0 and 1 are the two outer
 * RelativeLayouts, 2 is the included picker, and 3 to 10 come from view ids. invalidateAll,
 * executeBindings and hasPendingBindings each handle this binding's dirty flag first, then pass
 * the same call on to colorPicker.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;

import org.elmeza.app.R;
import org.elmeza.ui.custom.home.FoodsAsBullets;

public class ExerciseItemBindingImpl extends ExerciseItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include sits inside the view at slot 1, and its binding goes to slot 2, which the
        // constructor casts to MinutesPickerBinding.
        sIncludes.setIncludes(1, new String[]{"view_exercise_color_picker"}, new int[]{2}, new int[]{R.layout.view_exercise_color_picker});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe, 3);
        sViewsWithIds.put(R.id.delete_LL, 4);
        sViewsWithIds.put(R.id.trash, 5);
        sViewsWithIds.put(R.id.container_details, 6);
        sViewsWithIds.put(R.id.exerciseNameTextView, 7);
        sViewsWithIds.put(R.id.foodBullets, 8);
        sViewsWithIds.put(R.id.containerTextFitbit, 9);
        sViewsWithIds.put(R.id.textFitbit, 10);
    }

    private final RelativeLayout mboundView0;
    private final RelativeLayout mboundView1;
    private long mDirtyFlags;

    public ExerciseItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private ExerciseItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The trash view at slot 5 becomes btnRemove, and container_details at slot 6 becomes
        // containerExerciseDisplay.
        super(bindingComponent, view, 1, (Button) objArr[5], (MinutesPickerBinding) objArr[2], (RelativeLayout) objArr[6], (LinearLayout) objArr[9], (LinearLayout) objArr[4], (AppCompatTextView) objArr[7], (FoodsAsBullets) objArr[8], (SwipeLayout) objArr[3], (AppCompatTextView) objArr[10]);
        this.mDirtyFlags = -1;
        // Registers the picker as a child binding, so its rebind requests go through this one.
        setContainedBinding(this.colorPicker);
        this.mboundView0 = (RelativeLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) objArr[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.colorPicker);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: the row counts as pending if either it or the picker still has
        // work.
        if (this.colorPicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only dirty bit this class uses; the picker is invalidated too, so the next
            // executeBindings pass refreshes both.
            this.mDirtyFlags = 2;
        }
        this.colorPicker.invalidateAll();
        requestRebind();
    }
}
