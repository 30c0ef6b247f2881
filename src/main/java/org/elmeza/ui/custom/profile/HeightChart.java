/*
 * Shows height measurements as bars in centimeters or inches. setHeightData stores the unit flag,
 * the measurements and the week labels, sets the unit text and an axis formatter, then calls
 * updateChart. updateChart converts each measurement, picks a color for each bar and fits the
 * axis. Values are taken as centimeters and are converted to inches only when the metric flag is
 * off.
 */
package org.elmeza.ui.custom.profile;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.database.entities.Measurement;

public class HeightChart extends CustomBarChart {
    private boolean mIsMetricSystem;
    private List<Measurement> mHeightValues;
    private ArrayList<String> mWeeksValues;

    public HeightChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        mHeightValues = new ArrayList<>();
        mWeeksValues = new ArrayList<>();

        configureChart();
    }

    /**
     * Metric values show as whole centimeters, such as "172 cm". Imperial values are inches split
     * into whole feet and inches, so 66.9 shows as 5' 6".
     */
    private String formatHeight(float value, YAxis yAxis) {
        if( mIsMetricSystem) {
            return (Integer.toString ((int) value) + " cm");
        } else {
            return String.format("%d' %d\"", (int)(value / 12f), (int)(value % 12f));
        }
    }

    private void updateChart() {
        ArrayList<BarEntry> yVals = new ArrayList<>();
        float min = Float.MAX_VALUE;
        float max = Float.MIN_VALUE;
        // Colors are applied by entry position, so each bar's color goes into the slot of its entry
        // in yVals, and the array is cut to the entries when it is handed on.
        int[] colors = new int[mHeightValues.size()];

        for (int i = 0; i < mHeightValues.size(); i++)
        {
            // Null entries add no bar and no color.
            if (mHeightValues.get(i) != null)
            {
                float measurementValue = 0f;
                long measurementID = 0;

                Measurement measurement = mHeightValues.get(i);
                if (measurement != null) {
                    measurementValue = measurement.getValue();
                }
                if (measurement != null) {
                    measurementID = measurement.getId();
                }

                // 0.393701 is the number of inches in one centimeter, so 170 cm becomes about 66.9
                // in.
                if (!mIsMetricSystem)
                    measurementValue *= 0.393701f;

                yVals.add(new BarEntry(measurementValue, i));

                if (max < measurementValue)
                    max = measurementValue;

                if (min > measurementValue)
                    min = measurementValue;

                // An id of 0 gives the bar chart_height_unsaved; any other id gives it
                // chart_height.
                if (measurementID == 0) {
                    colors[yVals.size() - 1] = R.color.chart_height_unsaved;
                } else {
                    colors[yVals.size() - 1] = R.color.chart_height;
                }
            }
        }

        if (yVals.size() > 0)
        {
            BarDataSet set1 = new BarDataSet(yVals, "DataSet");

            set1.setBarSpacePercent(35f);
            // The array holds color resource ids, not color values. Passing the context lets the
            // data set resolve them.
            set1.setColors(java.util.Arrays.copyOf(colors, yVals.size()), ElmezaApplication.getInstance());
            set1.setDrawValues(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(mWeeksValues, dataSets);
            data.setValueTextSize(10);
            data.setHighlightEnabled(false);

            // The axis top is the whole number at or above the tallest bar, plus one. The bottom
            // sits 5 cm or 2 in below the shortest bar and is clamped at 0, so bars from 165 to
            // 172 cm give an axis from 160 to 173.
            float maxValue = (float) Math.ceil(max) + 1;
            float minValue = (float) Math.floor(min) - (mIsMetricSystem ? 5 : 2);

            if (minValue < 0)
                minValue = 0;

            getAxisLeft().setAxisMaxValue(maxValue);
            getAxisLeft().setAxisMinValue(minValue);

            setData(data);
        }
    }

    public void setHeightData(boolean metricSystem, List<Measurement> heightValues, ArrayList<String> weeks) {
        mIsMetricSystem = metricSystem;
        mHeightValues = heightValues;
        mWeeksValues = weeks;

        setUnit(metricSystem ? "cm" : "in");
        setInfoColor(R.color.chart_greens);
        getAxisLeft().setValueFormatter((value, yAxis) -> formatHeight(value, yAxis));

        updateChart();
    }
}
