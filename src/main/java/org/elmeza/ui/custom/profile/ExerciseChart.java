/*
 * Draws weekly exercise totals as bars, one slot per week label. setExerciseData stores the values
 * and labels, installs a Y-axis formatter that appends a minutes unit, sets the info color and
 * then calls updateChart. updateChart builds the bar set and the axis range from the stored lists.
 */
package org.elmeza.ui.custom.profile;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;

public class ExerciseChart extends CustomBarChart {
    private List<Double> mExerciseValues;
    private ArrayList<String> mWeeksValues;

    public ExerciseChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        mExerciseValues = new ArrayList<>();
        mWeeksValues = new ArrayList<>();

        configureChart();
    }

    public void setExerciseData(List<Double> exerciseValues, ArrayList<String> weeks) {
        mExerciseValues = exerciseValues;
        mWeeksValues = weeks;

        getAxisLeft().setValueFormatter(new YAxisValueFormatter() {
            // The pattern gives one decimal place with digit grouping, followed by the unit
            // string, so 1234 renders as "1,234.0" plus the unit.
            private DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.0");
            private String mUnit = ElmezaApplication.getAppContext().getString(R.string.minutes_small);

            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return String.format("%1$s", mFormat.format(value) + mUnit);
            }
        });

        setInfoColor(R.color.chart_exercise);

        updateChart();
    }

    public void updateChart() {
        // The no-data texts are set first so they are in place even when no bar gets built.
        setNoDataText(ElmezaApplication.getAppContext().getString(R.string.nothing_here_to_see));
        setNoDataTextDescription(ElmezaApplication.getAppContext().getString(R.string.see_metrics_enable));

        ArrayList<BarEntry> weight = new ArrayList<>();
        float max = Float.MIN_VALUE;
        for (int i = 0; i < mExerciseValues.size(); i++) {
            // Only positive values become bars. Each bar keeps its list index i as its x position,
            // so a skipped week leaves an empty slot instead of shifting later bars.
            if (mExerciseValues.get(i) > 0.0) {
                weight.add(new BarEntry(mExerciseValues.get(i).floatValue(), i));

                if (max < mExerciseValues.get(i).floatValue())
                    max = mExerciseValues.get(i).floatValue();
            }
        }

        if (weight.size() > 0) {
            BarDataSet set1 = new BarDataSet(weight, "DataSet");
            set1.setBarSpacePercent(35f);
            set1.setColor(ContextCompat.getColor(ElmezaApplication.getInstance(), R.color.chart_exercise));
            set1.setDrawValues(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(mWeeksValues, dataSets);
            data.setValueTextSize(10);
            data.setHighlightEnabled(false);

            // The axis starts at 0 and ends one past the whole part of the largest value: a top
            // value of 45.5 gives a maximum of 46.
            getAxisLeft().setAxisMinValue(0);
            getAxisLeft().setAxisMaxValue((float) Math.floor(max) + 1);

            setData(data);
        } else if (isEmpty()) {
            setOnEmptyClickListener(ExerciseChart::doNothing);
        }
    }

    private static void doNothing() {}
}
