/*
 * Stand-in for the y-axis label formatter of MPAndroidChart (com.github.mikephil.charting), which
 * no registry serves.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {

    String getFormattedValue(float value, YAxis yAxis);
}
