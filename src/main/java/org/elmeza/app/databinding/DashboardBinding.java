/*
 * Abstract binding for the dashboard screen that holds its views and the bindings of its included
 * sections as public final fields. Plain views sit beside nested bindings: exercise, goal,
 * layoutPreloader, measurements, redsGreens, streaks and toolbar are binding objects, and their
 * own views are reached through them. A subclass constructor supplies everything at once, and no
 * field changes afterwards.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DashboardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout containerContent;
    @NonNull
    public final ExerciseChartBinding exercise;
    @NonNull
    public final GoalItemBinding goal;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatImageView iconEditGoal;
    @NonNull
    public final PreloaderBinding layoutPreloader;
    /**
     * Typed as ProfileChartsBinding, the parent that MeasurementsBinding extends, so code here
     * sees only the fields that type declares.
     */
    @NonNull
    public final ProfileChartsBinding measurements;
    @NonNull
    public final AppCompatImageView profileImageView;
    @NonNull
    public final RedsGreensBinding redsGreens;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final StreakBinding streaks;
    /**
     * Calling code must attach a layout manager and an adapter before this RecyclerView shows any
     * items.
     */
    @NonNull
    public final RecyclerView switchUserRecyclerView;
    @NonNull
    public final AppCompatTextView title;
    /**
     * A nested binding, so the toolbar's views are reached one level down through it.
     */
    @NonNull
    public final CloseToolbarBinding2 toolbar;
    @NonNull
    public final RelativeLayout topGreenRL;
    @NonNull
    public final AppCompatTextView userNameTextView;
    @NonNull
    public final ConstraintLayout usernameCL;

    /**
     * Seventeen views follow the local field count in the order listed. Several share a type, such
     * as title and userNameTextView, so a subclass that swapped them would compile and put text in
     * the wrong view.
     */
    protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout containerContent, ExerciseChartBinding exercise, GoalItemBinding goal
        , Guideline guideline, AppCompatImageView iconEditGoal, PreloaderBinding layoutPreloader
        , ProfileChartsBinding measurements, AppCompatImageView profileImageView
        , RedsGreensBinding redsGreens, ScrollView scrollView, StreakBinding streaks
        , RecyclerView switchUserRecyclerView, AppCompatTextView title, CloseToolbarBinding2 toolbar
        , RelativeLayout topGreenRL, AppCompatTextView userNameTextView, ConstraintLayout usernameCL
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerContent = containerContent;
        this.exercise = exercise;
        this.goal = goal;
        this.guideline = guideline;
        this.iconEditGoal = iconEditGoal;
        this.layoutPreloader = layoutPreloader;
        this.measurements = measurements;
        this.profileImageView = profileImageView;
        this.redsGreens = redsGreens;
        this.scrollView = scrollView;
        this.streaks = streaks;
        this.switchUserRecyclerView = switchUserRecyclerView;
        this.title = title;
        this.toolbar = toolbar;
        this.topGreenRL = topGreenRL;
        this.userNameTextView = userNameTextView;
        this.usernameCL = usernameCL;
    }
}
