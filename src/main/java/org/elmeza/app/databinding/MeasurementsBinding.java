/*
 * Concrete binding for the measurements section. The static table maps thirteen view ids to slots
 * 1 to 13 of a fourteen-slot array, mapBindings fills that array from the inflated views, and the
 * private constructor hands the slots to ProfileChartsBinding's fields. The layout has no binding
 * expressions, so the dirty-flag methods only track whether a rebind was requested, and
 * executeBindings clears the flag without changing any view.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import org.elmeza.app.R;
import org.elmeza.ui.custom.profile.BMIChart;
import org.elmeza.ui.custom.profile.HeightChart;
import org.elmeza.ui.custom.profile.WeightChart;

public class MeasurementsBinding extends ProfileChartsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null and maps only ids and the
        // root.
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textMeasurementTitle, 1);
        sViewsWithIds.put(R.id.tabCL, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.chartsRL, 4);
        sViewsWithIds.put(R.id.chartBmi, 5);
        sViewsWithIds.put(R.id.chartWeight, 6);
        sViewsWithIds.put(R.id.chartHeight, 7);
        sViewsWithIds.put(R.id.textWeeksTitle, 8);
        sViewsWithIds.put(R.id.updateWeightRL, 9);
        sViewsWithIds.put(R.id.updateWeightTextView, 10);
        sViewsWithIds.put(R.id.rightArrow, 11);
        sViewsWithIds.put(R.id.updateHeightRL, 12);
        sViewsWithIds.put(R.id.updateHeightTextView, 13);
    }
    /**
     * The root at slot 0 is kept privately because the parent constructor takes no argument for
     * it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public MeasurementsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MeasurementsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not slot order. For
        // example, chartBmi (slot 5) comes first and rightArrow (slot 11) fifth. A local field
        // count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (BMIChart) bindings[5]
            , (HeightChart) bindings[7]
            , (WeightChart) bindings[6]
            , (RelativeLayout) bindings[4]
            , (AppCompatImageView) bindings[11]
            , (ConstraintLayout) bindings[2]
            , (TabLayout) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[8]
            , (RelativeLayout) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (RelativeLayout) bindings[9]
            , (AppCompatTextView) bindings[10]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, so the view is not mapped again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use; it keeps hasPendingBindings true until
                // executeBindings runs.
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
            // With no expressions to evaluate, clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
