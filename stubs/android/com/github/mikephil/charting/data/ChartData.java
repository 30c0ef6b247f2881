/*
 * Stand-in for the chart data of MPAndroidChart (com.github.mikephil.charting), which no registry
 * serves: the x labels and the data sets drawn over them.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class ChartData<S extends IDataSet<? extends Entry>> {
    private final List<String> mXVals;
    private final List<S> mDataSets;
    private float mValueTextSize;
    private boolean mHighlightEnabled = true;

    protected ChartData(List<String> xVals, List<S> dataSets) {
        mXVals = xVals;
        mDataSets = dataSets;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<S> getDataSets() {
        return mDataSets;
    }

    /** The number of x slots: every x label, and every entry's x index. */
    public int getXValCount() {
        int count = mXVals.size();
        for (S set : mDataSets) {
            for (Entry entry : set.getEntries()) {
                count = Math.max(count, entry.getXIndex() + 1);
            }
        }
        return count;
    }

    public int getEntryCount() {
        int count = 0;
        for (S set : mDataSets) {
            count += set.getEntries().size();
        }
        return count;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    /** The stand-in charts highlight nothing; this keeps the setting. */
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }
}
