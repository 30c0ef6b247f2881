/*
 * Abstract holder for a layout with three chart views (BMI, height, weight), a tab bar with its
 * container, two title texts and two update rows, each row a RelativeLayout with its own text
 * view. It exposes them as public final fields that a subclass sets once through the protected
 * constructor. No data variables, setters or inflate helpers appear in this class.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileChartsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final org.elmeza.ui.custom.profile.BMIChart chartBmi;
    @NonNull
    public final org.elmeza.ui.custom.profile.HeightChart chartHeight;
    @NonNull
    public final org.elmeza.ui.custom.profile.WeightChart chartWeight;
    @NonNull
    public final android.widget.RelativeLayout chartsRL;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView rightArrow;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tabCL;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textMeasurementTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textWeeksTitle;
    /**
     * updateHeightRL with updateHeightTextView forms one row, and updateWeightRL with
     * updateWeightTextView forms the other; each pair arrives as neighbouring constructor
     * arguments.
     */
    @NonNull
    public final android.widget.RelativeLayout updateHeightRL;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView updateHeightTextView;
    @NonNull
    public final android.widget.RelativeLayout updateWeightRL;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView updateWeightTextView;

    /**
     * Parameters are sorted by field name and must match what subclasses pass. Several share a
     * type (four AppCompatTextView, three RelativeLayout), so a swapped pair compiles and runs
     * with views in the wrong fields.
     */
    protected ProfileChartsBinding(Object bindingComponent, View root, int localFieldCount, org.elmeza.ui.custom.profile.BMIChart chartBmi, org.elmeza.ui.custom.profile.HeightChart chartHeight, org.elmeza.ui.custom.profile.WeightChart chartWeight, android.widget.RelativeLayout chartsRL, androidx.appcompat.widget.AppCompatImageView rightArrow, androidx.constraintlayout.widget.ConstraintLayout tabCL, com.google.android.material.tabs.TabLayout tabLayout, androidx.appcompat.widget.AppCompatTextView textMeasurementTitle, androidx.appcompat.widget.AppCompatTextView textWeeksTitle, android.widget.RelativeLayout updateHeightRL, androidx.appcompat.widget.AppCompatTextView updateHeightTextView, android.widget.RelativeLayout updateWeightRL, androidx.appcompat.widget.AppCompatTextView updateWeightTextView) {
        super(bindingComponent, root, localFieldCount);
        this.chartBmi = chartBmi;
        this.chartHeight = chartHeight;
        this.chartWeight = chartWeight;
        this.chartsRL = chartsRL;
        this.rightArrow = rightArrow;
        this.tabCL = tabCL;
        this.tabLayout = tabLayout;
        this.textMeasurementTitle = textMeasurementTitle;
        this.textWeeksTitle = textWeeksTitle;
        this.updateHeightRL = updateHeightRL;
        this.updateHeightTextView = updateHeightTextView;
        this.updateWeightRL = updateWeightRL;
        this.updateWeightTextView = updateWeightTextView;
    }
}
