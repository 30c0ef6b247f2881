/*
 * Stand-in for the touch listener of MPAndroidChart (com.github.mikephil.charting), which no
 * registry serves: only the kinds of gesture a chart reports to its OnChartGestureListener.
 */
package com.github.mikephil.charting.listener;

public final class ChartTouchListener {

    private ChartTouchListener() {
    }

    public enum ChartGesture { NONE, DRAG }
}
