/*
 * Wraps the charting library's bar chart in a fixed, non-zoomable style with bottom x labels and
 * no legend, right axis or grid. The constructor applies this setup before any data arrives. When
 * the chart has no data, touches go to an optional empty-click listener instead of the chart's
 * gesture handling. setUnit adds a unit suffix to the left-axis labels, and setData limits the
 * window to the newest entries.
 */
package org.elmeza.ui.custom.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

import org.elmeza.app.R;

public class CustomBarChart extends BarChart {

    /**
     * Width of the visible x window in entries; setData applies it again for each new data set, so
     * a long series scrolls instead of squeezing its bars.
     */
    private static final float MAX_VISIBLE_ITEMS = 13;
    private OnEmptyClickListener mOnEmptyClickListener;

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }

    public CustomBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureChart();
    }

    /**
     * Public so subclasses can run it again; each call only sets the same values once more.
     */
    public void configureChart() {
        setDescription("");
        setPinchZoom(false);
        setDoubleTapToZoomEnabled(false);
        setScaleEnabled(false);
        setDrawGridBackground(false);
        setDrawBarShadow(false);
        getLegend().setEnabled(false);
        getAxisRight().setEnabled(false);
        getAxisLeft().setDrawAxisLine(false);
        setNoDataText(getResources().getString(R.string.empty_list));
        getXAxis().setSpaceBetweenLabels(1);
        getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        getXAxis().setDrawGridLines(false);
        getXAxis().setDrawAxisLine(false);
        getXAxis().setAvoidFirstLastClipping(true);
        // Inherited paint for the chart's info text, such as the no-data message; setInfoColor
        // replaces this default.
        mInfoPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.holo_blue_dark));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed while empty, so ACTION_DOWN is accepted and the later ACTION_UP
        // still arrives; only the UP fires the listener, once per tap.
        if (isEmpty()) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (mOnEmptyClickListener != null) {
                    mOnEmptyClickListener.onEmptyClick();
                }
            }
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setInfoColor(@ColorRes int colorId) {
        mInfoPaint.setColor(ContextCompat.getColor(getContext(), colorId));
        invalidate();
    }

    public void setOnEmptyClickListener(OnEmptyClickListener emptyClickListener) {
        mOnEmptyClickListener = emptyClickListener;
    }

    /**
     * Labels get grouping and no fraction digits, with the unit after a space: 1234.6 with "kg"
     * gives "1,235 kg". A null or empty unit adds nothing.
     */
    public void setUnit(final String unit) {
        YAxisValueFormatter axisValueFormatter = new YAxisValueFormatter() {

            private DecimalFormat mFormat;
            private String mUnit;

            {
                mFormat = new DecimalFormat("###,###,###,##0");
                mUnit = TextUtils.isEmpty(unit) ? "" : " " + unit;
            }

            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // The "%1$s" format returns the joined string unchanged.
                return String.format("%1$s", mFormat.format(value) + mUnit);
            }
        };
        getAxisLeft().setValueFormatter(axisValueFormatter);
    }

    @Override
    public void setData(BarData data) {
        super.setData(data);
        // The range limit is set after super.setData, and the large x target scrolls toward the
        // far right so the newest entries show.
        setVisibleXRangeMaximum(MAX_VISIBLE_ITEMS);
        moveViewToX(Integer.MAX_VALUE);
    }
}
