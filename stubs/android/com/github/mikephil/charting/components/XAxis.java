/*
 * Stand-in for the x axis of MPAndroidChart (com.github.mikephil.charting), which no registry
 * serves: one label per x value, drawn below the chart.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private boolean mAvoidFirstLastClipping;

    /** Labels are drawn at the bottom, the one position offered. */
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }

    /** The room, in characters, MPAndroidChart keeps between labels; each slot's label is drawn here. */
    public void setSpaceBetweenLabels(int characters) {
    }

    /** Keeps the first and last labels inside the chart. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
