/*
 * Plots BMI readings as one smoothed line over week labels. setChartData stores the child flag,
 * the readings and the labels, sets the unit and a Y-axis formatter, then calls updateChart.
 * updateChart filters out unusable readings, builds the line data set and fits the left axis
 * around the readings it kept. Each kept reading uses its list index as its x position, so
 * readings and week labels must be in the same order.
 */
package org.elmeza.ui.custom.profile;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;

public class BMIChart extends CustomLineChart {
    private boolean mChildUser;
    private List<Double> mBMIValues;
    private ArrayList<String> mWeeksValues;

    public BMIChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        mBMIValues = new ArrayList<>();
        mWeeksValues = new ArrayList<>();

        configureChart();
    }

    /**
     * Rebuilds the chart data from the stored lists. When no reading passes the filter, setData is
     * not called and the chart keeps whatever it showed before.
     */
    private void updateChart() {
        ArrayList<Entry> yVals = new ArrayList<>();
        float min = Float.MAX_VALUE;
        float max = Float.MIN_VALUE;

        for (int i = 0; i < mBMIValues.size(); i++) {
            // NaN, infinite, zero and negative readings are skipped without shifting later
            // indexes, so that week is left as a gap in the line.
            if (!mBMIValues.get(i).isNaN() && !mBMIValues.get(i).isInfinite()
                    && mBMIValues.get(i).floatValue() > 0) {
                yVals.add(new Entry(mBMIValues.get(i).floatValue(), i));

                if (max < mBMIValues.get(i).floatValue())
                    max = mBMIValues.get(i).floatValue();

                if (min > mBMIValues.get(i).floatValue())
                    min = mBMIValues.get(i).floatValue();
            }
        }

        if (yVals.size() > 0) {
            LineDataSet set1 = new LineDataSet(yVals, "DataSet");

            set1.setColor(ContextCompat.getColor(ElmezaApplication.getInstance(), R.color.chart_bmi));
            set1.setLineWidth(10);
            set1.setDrawValues(false);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(6);
            set1.setDrawCubic(true);
            set1.setCubicIntensity(0.1f);

            // A single entry has no line segment to draw, so a filled circle marks it instead.
            if (yVals.size() == 1) {
                set1.setDrawCircles(true);
                set1.setCircleColor(ContextCompat.getColor(ElmezaApplication.getInstance(), R.color.chart_bmi));
                set1.setCircleRadius(5f);
            } else {
                set1.setDrawCircles(false);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data = new LineData(mWeeksValues, dataSets);
            data.setValueTextSize(10);
            data.setHighlightEnabled(false);

            // The axis pads one unit beyond the whole part of each extreme: readings 21.4 and 22.8
            // give a range of 20 to 23.
            float maxValue = (float) Math.floor(max) + 1;
            float minValue = (float) Math.floor(min) - 1;

            // For a child the values are percentages, so the top of the axis is held at 100;
            // below, the bottom is never allowed under 0.
            if (mChildUser && maxValue > 100) {
                maxValue = 100;
            }

            if (minValue < 0)
                minValue = 0;

            getAxisLeft().setAxisMinValue(minValue);
            getAxisLeft().setAxisMaxValue(maxValue);

            setData(data);
        }
    }

    public void setChartData(boolean child, List<Double> bmiValues, ArrayList<String> weeks) {
        mChildUser = child;
        mBMIValues = bmiValues;
        mWeeksValues = weeks;

        setYUnit(mChildUser ? "%" : "");
        setInfoColor(R.color.chart_bmi);
        // The formatter reads mChildUser once, when it is built, so the flag must be assigned
        // before this line. A value of 22 shows as "22.0", or as "22.0%" for a child.
        getAxisLeft().setValueFormatter(new YAxisValueFormatter() {
            private DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.0");
            private String mUnit = mChildUser ? "%" : "";

            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return String.format("%1$s", mFormat.format(value) + mUnit);
            }
        });

        updateChart();
    }
}
