/*
 * Abstract base that keeps the seven views of an exercise list layout in public final fields: two
 * RecyclerViews, three RelativeLayouts, an arrow image view and a description text view. Each
 * field is set once in the constructor after the first three arguments go to ViewDataBinding.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ExerciseListBinding extends ViewDataBinding
{
    public final AppCompatImageView arrowTop;
    public final RelativeLayout containerExerciseList;
    public final RelativeLayout containerExerciseResultsList;
    public final AppCompatTextView emptyDescriptionTextView;
    public final RecyclerView listExercise;
    public final RecyclerView listExerciseResults;
    public final RelativeLayout noDataLayout;
    
    /**
     * Three RelativeLayout and two RecyclerView parameters share types, so callers must keep this
     * exact order; a swap would compile and put the wrong view in a field.
     */
    protected ExerciseListBinding(final Object o, final View view, final int n, final AppCompatImageView arrowTop, final RelativeLayout containerExerciseList, final RelativeLayout containerExerciseResultsList, final AppCompatTextView emptyDescriptionTextView, final RecyclerView listExercise, final RecyclerView listExerciseResults, final RelativeLayout noDataLayout) {
        super(o, view, n);
        this.arrowTop = arrowTop;
        this.containerExerciseList = containerExerciseList;
        this.containerExerciseResultsList = containerExerciseResultsList;
        this.emptyDescriptionTextView = emptyDescriptionTextView;
        this.listExercise = listExercise;
        this.listExerciseResults = listExerciseResults;
        this.noDataLayout = noDataLayout;
    }
}
