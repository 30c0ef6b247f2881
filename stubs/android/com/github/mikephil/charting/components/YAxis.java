/*
 * Stand-in for the y axis of MPAndroidChart (com.github.mikephil.charting), which no registry
 * serves: its range, its label count and how its labels are written.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class YAxis extends AxisBase {
    private final DecimalFormat mDefaultFormat = new DecimalFormat("###,###,##0.#");
    private boolean mDrawZeroLine;
    private int mLabelCount = 6;
    private YAxisValueFormatter mValueFormatter;
    private float mAxisMinValue = Float.NaN;
    private float mAxisMaxValue = Float.NaN;

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    /** Labels are always spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        return mValueFormatter == null ? mDefaultFormat.format(value)
                : mValueFormatter.getFormattedValue(value, this);
    }

    public void setAxisMinValue(float min) {
        mAxisMinValue = min;
    }

    /** The minimum set, or NaN when the data gives it. */
    public float getAxisMinValue() {
        return mAxisMinValue;
    }

    public void setAxisMaxValue(float max) {
        mAxisMaxValue = max;
    }

    /** The maximum set, or NaN when the data gives it. */
    public float getAxisMaxValue() {
        return mAxisMaxValue;
    }
}
