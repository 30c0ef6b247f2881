/*
 * Plots weekly red and green counts as pairs of bars grouped under each week label.
 * setRedsGreensData stores both lists and the labels, then calls updateChart. updateChart turns
 * positive counts into bars at their list index, styles each data set and sets the axis from 0 to
 * just above the highest count. Both lists are read at the same index, so the green list needs at
 * least as many entries as the red list.
 */
package org.elmeza.ui.custom.profile;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;

public class RedsGreensChart extends CustomBarChart {
    List<Integer> mRedValues;
    List<Integer> mGreenValues;
    ArrayList<String> mWeeksValues;
    private Context mContext;

    public RedsGreensChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        mRedValues = new ArrayList<>();
        mGreenValues = new ArrayList<>();
        mWeeksValues = new ArrayList<>();
        mContext = context;

        configureChart();
    }

    /**
     * Both formatters cut an entry value down to a whole number, so 3.0 renders as "3".
     */
    private static String formatRedValue(float value, Entry position, int i, ViewPortHandler viewPortHandler) {
        return Integer.toString ((int) value);
    }

    private static String formatGreenValue(float value, Entry position, int i, ViewPortHandler viewPortHandler) {
        return Integer.toString((int) value);
    }

    private void updateChart() {
        setNoDataText(ElmezaApplication.getAppContext().getString(R.string.nothing_here_to_see_reds_greens));
        setNoDataTextDescription(ElmezaApplication.getAppContext().getString(R.string.see_reds_greens_enable));

        ArrayList<BarEntry> redVals = new ArrayList<>();
        ArrayList<BarEntry> greenVals = new ArrayList<>();
        // One maximum is shared by both colors, so the axis fits the taller bar of each pair.
        float max = Float.MIN_VALUE;
        for (int i = 0; i < mRedValues.size(); i++) {
            if (mRedValues.get(i) > 0) {
                redVals.add(new BarEntry(mRedValues.get(i).intValue(), i));

                if (max < mRedValues.get(i))
                    max = mRedValues.get(i).floatValue();
            }
            if (mGreenValues.get(i) > 0) {
                greenVals.add(new BarEntry(mGreenValues.get(i).intValue(), i));

                if (max < mGreenValues.get(i))
                    max = mGreenValues.get(i).floatValue();
            }
        }

        // Both data sets are created even when empty, and both are added to the chart data below
        // even if only one of them has entries.
        BarDataSet reds = new BarDataSet(redVals, "DataSet");
        BarDataSet greens = new BarDataSet(greenVals, "DataSet");

        if (redVals.size() > 0) {
            reds.setBarSpacePercent(10f);
            reds.setColor(ContextCompat.getColor(ElmezaApplication.getInstance(), R.color.chart_reds));
            reds.setDrawValues(false);
            reds.setValueFormatter((value, entry, i, viewPortHandler) -> formatRedValue(value, entry, i, viewPortHandler));
        }

        if (greenVals.size() > 0) {
            greens.setColor(ContextCompat.getColor(ElmezaApplication.getInstance(), R.color.chart_greens));
            greens.setDrawValues(false);
            greens.setValueFormatter((value, entry, i, viewPortHandler) -> formatGreenValue(value, entry, i, viewPortHandler));
        }

        // With no positive count in either list, setData is skipped, the chart data are left as
        // they were and the empty-click action is set to do nothing.
        if (redVals.size() == 0 && greenVals.size() == 0) {
            setOnEmptyClickListener(RedsGreensChart::doNothing);

            return;
        }

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(reds);
        dataSets.add(greens);

        BarData data = new BarData(mWeeksValues, dataSets);
        data.setValueTextSize(10);
        data.setGroupSpace(40);
        data.setHighlightEnabled(false);

        // Counts of 3 and 7 give an axis from 0 to 8.
        getAxisLeft().setAxisMaxValue((float) Math.ceil(max) + 1);
        getAxisLeft().setAxisMinValue(0);

        setData(data);
    }

    public void setRedsGreensData(List<Integer> redValues, List<Integer> greenValues, ArrayList<String> weeks) {
        setInfoColor(R.color.chart_reds);

        mRedValues = redValues;
        mGreenValues = greenValues;
        mWeeksValues = weeks;

        updateChart();
    }

    private static void doNothing() {}
}
