/*
 * Stand-in for the bar data set interface of MPAndroidChart (com.github.mikephil.charting), which
 * no registry serves.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    float getBarSpacePercent();
}
