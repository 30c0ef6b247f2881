/*
 * Stand-in for the value formatter of MPAndroidChart (com.github.mikephil.charting), which no
 * registry serves: how a data set would write its values. The stand-in charts keep it but draw no
 * value labels.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface ValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex,
            ViewPortHandler viewPortHandler);
}
