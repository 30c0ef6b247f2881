/*
 * Stand-in for the data set interface of MPAndroidChart (com.github.mikephil.charting), which no
 * registry serves: what the stand-in charts read of a data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<E extends Entry> {

    List<E> getEntries();

    /** The colour at an x index. */
    int getColor(int index);
}
