/*
 * Abstract base that keeps the two views of an exercise chart layout, a custom ExerciseChart and a
 * title text view, in public final fields set once in the constructor.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import org.elmeza.ui.custom.profile.ExerciseChart;

public abstract class ExerciseChartBinding extends ViewDataBinding
{
    public final ExerciseChart chartExercise;
    public final AppCompatTextView title;
    
    protected ExerciseChartBinding(final Object o, final View view, final int n, final ExerciseChart chartExercise, final AppCompatTextView title) {
        super(o, view, n);
        this.chartExercise = chartExercise;
        this.title = title;
    }
}
