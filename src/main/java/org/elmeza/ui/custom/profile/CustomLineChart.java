/*
 * Line-chart counterpart of the bar chart: it fixes zoom, legend, grid and axis settings in the
 * constructor and keeps seven evenly spaced left-axis labels. It has no empty-touch handling.
 * setYUnit installs a label formatter. setData drops the old data, then limits the window and
 * scrolls to the newest points.
 */
package org.elmeza.ui.custom.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

import org.elmeza.app.R;

public class CustomLineChart extends LineChart {

    private static final float MAX_VISIBLE_ITEMS = 13;

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureChart();
    }

    public void configureChart() {
        setPinchZoom(false);
        setDoubleTapToZoomEnabled(false);
        setScaleEnabled(false);
        setDrawGridBackground(false);
        getLegend().setEnabled(false);
        getAxisRight().setEnabled(false);
        setNoDataText(getResources().getString(R.string.empty_list));
        getXAxis().setSpaceBetweenLabels(1);
        getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        getXAxis().setDrawGridLines(false);
        getXAxis().setDrawAxisLine(false);
        getXAxis().setAvoidFirstLastClipping(true);
        setDescription("");
        getAxisLeft().setEnabled(true);
        getAxisLeft().setDrawZeroLine(false);
        getAxisLeft().setDrawAxisLine(false);
        // The second argument forces exactly seven labels, spread evenly from axis minimum to
        // maximum.
        getAxisLeft().setLabelCount(7, true);
        mInfoPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.holo_blue_dark));
    }

    public void setInfoColor(@ColorRes int colorId) {
        mInfoPaint.setColor(ContextCompat.getColor(getContext(), colorId));
        invalidate();
    }

    public void setYUnit(final String unit) {
        YAxisValueFormatter axisValueFormatter = new YAxisValueFormatter() {

            private DecimalFormat mFormat;
            private String mUnit;

            {
                mFormat = new DecimalFormat("###,###,###,##0");
                // Unlike the bar chart, the unit is joined with no space: 72 and "kg" give "72kg".
                mUnit = TextUtils.isEmpty(unit) ? "" : unit;
            }

            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // %1$8s pads the label on the left to at least eight characters, so "72kg" gets
                // four leading spaces and label widths line up; longer labels are not cut.
                return String.format("%1$8s", mFormat.format(value) + mUnit);
            }
        };
        getAxisLeft().setValueFormatter(axisValueFormatter);
    }

    @Override
    public void setData(LineData data) {
        // Clears the previous data and its state before the new set is applied.
        clear();
        super.setData(data);
        setVisibleXRangeMaximum(MAX_VISIBLE_ITEMS);
        moveViewToX(Integer.MAX_VALUE);
    }
}
