/*
 * Stand-in for the bar chart of MPAndroidChart (com.github.mikephil.charting), which no registry
 * serves: in each x slot one bar per data set, side by side, in the set's colour for the entry's
 * place in the set. It draws no bar shadows.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<IBarDataSet> sets = mData.getDataSets();
        float slot = getSlotWidth();
        float group = sets.size() > 1 ? slot * 100f / (100f + mData.getGroupSpace()) : slot;
        float room = group / sets.size();
        float base = getPixelY(getBaseValue());
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            float width = room * (1 - set.getBarSpacePercent() / 100f);
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry entry = set.getEntries().get(i);
                if (!isVisible(entry.getXIndex())) {
                    continue;
                }
                float left = getSlotLeft(entry.getXIndex()) + (slot - group) / 2 + s * room
                        + (room - width) / 2;
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawRect(left, getPixelY(entry.getVal()), left + width, base, mRenderPaint);
            }
        }
    }
}
