/*
 * Describes the exercise entry row: a SwipeLayout with a remove button, the exercise name, a
 * FoodsAsBullets view, a text line in its own container, and a nested MinutesPickerBinding.
 * Callers obtain an instance through the static inflate methods, which inflate
 * R.layout.exercise_entry_item and cast the result. The protected constructor only stores the
 * views it is handed.
 */
package org.elmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;

import org.elmeza.app.R;
import org.elmeza.ui.custom.home.FoodsAsBullets;

public abstract class ExerciseItemBinding extends ViewDataBinding {
    public final Button btnRemove;
    public final MinutesPickerBinding colorPicker;
    public final RelativeLayout containerExerciseDisplay;
    public final LinearLayout containerTextFitbit;
    public final LinearLayout deleteLL;
    public final AppCompatTextView exerciseNameTextView;
    public final FoodsAsBullets foodBullets;
    public final SwipeLayout swipe;
    public final AppCompatTextView textFitbit;

    protected ExerciseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button btnRemove, MinutesPickerBinding colorPicker, RelativeLayout containerExerciseDisplay,
                                  LinearLayout containerTextFitbit, LinearLayout deleteLL, AppCompatTextView exerciseNameTextView,
                                  FoodsAsBullets foodBullets, SwipeLayout swipe, AppCompatTextView textFitbit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRemove = btnRemove;
        this.colorPicker = colorPicker;
        this.containerExerciseDisplay = containerExerciseDisplay;
        this.containerTextFitbit = containerTextFitbit;
        this.deleteLL = deleteLL;
        this.exerciseNameTextView = exerciseNameTextView;
        this.foodBullets = foodBullets;
        this.swipe = swipe;
        this.textFitbit = textFitbit;
    }

    @Deprecated
    public static ExerciseItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ExerciseItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.exercise_entry_item, viewGroup, z, obj);
    }

    /**
     * Delegates to the four-argument form, passing DataBindingUtil's default component, which is
     * null when none has been set.
     */
    public static ExerciseItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
