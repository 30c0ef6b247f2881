/*
 * Stand-in for the x axis of MPAndroidChart (com.github.mikephil.charting), which no registry
 * serves: one label per x value, drawn below the chart.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private int mSpaceBetweenLabels;
    private boolean mAvoidFirstLastClipping;

    /** Labels are drawn at the bottom, the one position offered. */
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }

    /** Leaves this many labels out between two drawn ones. */
    public void setSpaceBetweenLabels(int labels) {
        mSpaceBetweenLabels = labels;
    }

    public int getSpaceBetweenLabels() {
        return mSpaceBetweenLabels;
    }

    /** Keeps the first and last labels inside the chart. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
