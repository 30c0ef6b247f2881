/*
 * Holds typed references to the views of a home tracking screen. A concrete subclass looks up each
 * view, casts it and passes it in. The constructor only stores the views, and the public final
 * fields let screen code read them directly after construction. The binding component, root view
 * and count of observed local fields go to the data-binding base class unchanged.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.elmeza.ui.custom.home.CategoryTrackStatus;
import org.elmeza.ui.custom.home.TimerView;

/**
 * Abstract so that finding the views stays in a subclass; this class only fixes which views the
 * screen exposes and what types they have.
 */
public abstract class AbstractHomeTrackBinding extends ViewDataBinding {
    public final RelativeLayout breakfastRL;

    public final CategoryTrackStatus breakfastTrackStatus;

    public final LinearLayout categoriesLL;

    public final AppCompatTextView currentExerciseTextView;

    public final AppCompatTextView currentGreensTextView;

    public final AppCompatTextView currentRedsTextView;

    public final RelativeLayout daySelectorRL;

    /**
     * Typed as a CategoryTrackStatus like the breakfast, lunch, snack and exercise fields, so all
     * five status rows can be handled the same way.
     */
    public final CategoryTrackStatus dinnerStackStatus;

    public final CategoryTrackStatus exerciseTrackStatus;

    public final AppCompatImageView leftArrow;

    public final CategoryTrackStatus lunchTrackStatus;

    public final AppCompatTextView nameOfCurrentDay;

    public final AppCompatImageView rightArrow;

    public final CategoryTrackStatus snackTrackStatus;

    public final TimerView timerView;

    /**
     * HomeTrackBinding fills this from slot 0 of its bindings array, so it is the layout's root
     * view.
     */
    public final ConstraintLayout trackCL;

    protected AbstractHomeTrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout breakfastRL, CategoryTrackStatus breakfastTrackStatus,
        LinearLayout categoriesLL, AppCompatTextView currentExerciseTextView,
        AppCompatTextView currentGreensTextView, AppCompatTextView currentRedsTextView,
        RelativeLayout daySelectorRL, CategoryTrackStatus dinnerStackStatus,
        CategoryTrackStatus exerciseTrackStatus, AppCompatImageView leftArrow,
        CategoryTrackStatus lunchTrackStatus, AppCompatTextView nameOfCurrentDay,
        AppCompatImageView rightArrow, CategoryTrackStatus snackTrackStatus, TimerView timerView,
        ConstraintLayout trackCL) {
        // The base class must be set up before the fields; _localFieldCount tells it how many
        // observable fields to track, and HomeTrackBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.breakfastRL = breakfastRL;
        this.breakfastTrackStatus = breakfastTrackStatus;
        this.categoriesLL = categoriesLL;
        this.currentExerciseTextView = currentExerciseTextView;
        this.currentGreensTextView = currentGreensTextView;
        this.currentRedsTextView = currentRedsTextView;
        this.daySelectorRL = daySelectorRL;
        this.dinnerStackStatus = dinnerStackStatus;
        this.exerciseTrackStatus = exerciseTrackStatus;
        this.leftArrow = leftArrow;
        this.lunchTrackStatus = lunchTrackStatus;
        this.nameOfCurrentDay = nameOfCurrentDay;
        this.rightArrow = rightArrow;
        this.snackTrackStatus = snackTrackStatus;
        this.timerView = timerView;
        this.trackCL = trackCL;
    }
}
