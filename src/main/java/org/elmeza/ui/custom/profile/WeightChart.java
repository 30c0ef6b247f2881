/*
 * Builds a weight bar chart from a list of measurements: one bar per non-null entry, rounded up,
 * optionally converted to kilograms. Each bar is coloured by whether its measurement has an id.
 * The left-axis bounds are fitted around the lowest and highest bars. setWeightValues is the entry
 * point. It stores the inputs, sets the unit label and info colour, and then rebuilds the bar
 * data.
 */
package org.elmeza.ui.custom.profile;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.database.entities.Measurement;

public class WeightChart extends CustomBarChart {

    /**
     * May hold nulls; a null is skipped but still uses up its x index, so the date list needs one
     * label per element.
     */
    private List<Measurement> mWeightValues = new ArrayList<>();
    private ArrayList<String> mWeeksValues = new ArrayList<>();

    private boolean mIsMetricSystem;
    private final String TAG = WeightChart.class.getSimpleName();

    public WeightChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureChart();
    }

    private void updateBarData() {
        ArrayList<BarEntry> values = new ArrayList<>();
        int[] colors = new int[mWeightValues.size()];
        float weight;
        float highestBar = Float.MIN_VALUE;
        float lowestBar = Float.MAX_VALUE;
        boolean buttons;

        for (int i = 0; i < mWeightValues.size(); i++) {
            new StringBuilder().append("setData ").append(mWeightValues.get(i));
            if (mWeightValues.get(i) != null) {
                Measurement weightWeek = mWeightValues.get(i);
                weight = (weightWeek != null) ? weightWeek.getValue() : 0;
                long measurementId = (weightWeek != null) ? weightWeek.getId() : 0;
                // In metric mode the stored value is taken as pounds and converted to kilograms,
                // then rounded up: 170 gives 77.11, then 78.
                float bar = (float) (mIsMetricSystem ? weight * 0.453592f : weight);
                bar = (int)Math.ceil(bar);
                // The x index is the list position i, not the bar count, so skipped nulls leave
                // gaps on the axis.
                values.add(new BarEntry(bar, i));
                if (highestBar < bar)
                    highestBar = bar;
                if (lowestBar > bar)
                    lowestBar = bar;
                // An id of 0 marks a measurement with no stored record and gets the browse colour;
                // any other id gets the set colour.
                buttons = measurementId == 0;
                // Colours are indexed by bar count rather than i, so they stay packed when nulls
                // are skipped; copyOf below trims the unused tail.
                colors[values.size() - 1] = buttons ? R.color.color_chart_weight_browse : R.color.color_chart_weight_set;
            }
        }

        // With no non-null values, setData is not called and the chart keeps whatever it showed
        // before.
        if (values.size() > 0) {
            BarDataSet barDataSet = new BarDataSet(values, "DataSet");
            barDataSet.setBarSpacePercent(35f);
            barDataSet.setDrawValues(false);
            barDataSet.setColors(java.util.Arrays.copyOf(colors, values.size()), ElmezaApplication.getInstance());

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);

            BarData data = new BarData(mWeeksValues, dataSets);
            data.setValueTextSize(10f);

            data.setHighlightEnabled(false);

            // Metric example: bars 78 to 82 give an axis of 71 to 83. Imperial mode subtracts 15
            // instead of 7, and the minimum never drops below 0.
            getAxisLeft().setAxisMaxValue((float) Math.ceil(highestBar) + 1);
            float min = (float) Math.floor(lowestBar) - (mIsMetricSystem ? 7 : 15);
            getAxisLeft().setAxisMinValue(min < 0 ? 0 : min);

            setData(data);
        }
    }

    public void setWeightValues(boolean isMetricSystem, List<Measurement> weightValues, ArrayList<String> dateValues) {
        mIsMetricSystem = isMetricSystem;
        // These strings become the chart's x-axis labels.
        mWeeksValues = dateValues;
        mWeightValues = weightValues;

        String unit = mIsMetricSystem ? "kg" : "lbs";
        setUnit(unit);
        setInfoColor(R.color.color_chart_weight_set);
        updateBarData();
    }
}
