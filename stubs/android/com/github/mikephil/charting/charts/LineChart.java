/*
 * Stand-in for the line chart of MPAndroidChart (com.github.mikephil.charting), which no registry
 * serves: each data set as straight segments through its entries at the middle of their x slots,
 * with filled circles when the set asks for them.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Only entries in the visible slots join the path, so the line stops at the first and last shown
 * points; MPAndroidChart instead runs it on, clipped, to the chart edge toward off-screen entries.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = getSlotWidth() / 2;
        for (ILineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            for (Entry entry : set.getEntries()) {
                if (!isVisible(entry.getXIndex())) {
                    continue;
                }
                float x = getSlotLeft(entry.getXIndex()) + half;
                float y = getPixelY(entry.getVal());
                if (first) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                first = false;
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            mRenderPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mRenderPaint);
            mRenderPaint.setStyle(Paint.Style.FILL);
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setColor(set.getCircleColor());
                for (Entry entry : set.getEntries()) {
                    if (isVisible(entry.getXIndex())) {
                        canvas.drawCircle(getSlotLeft(entry.getXIndex()) + half,
                                getPixelY(entry.getVal()), set.getCircleRadius() * mDensity,
                                mRenderPaint);
                    }
                }
            }
        }
    }
}
