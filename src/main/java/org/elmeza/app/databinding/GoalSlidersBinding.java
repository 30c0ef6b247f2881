/*
 * Holds the views of a goal slider screen: titles for the confidence and importance sections, a
 * goals list container, the two custom seek bars and their constraint container. It also holds
 * nested bindings for an included preloader and toolbar. All references come in through the
 * protected constructor and stay fixed for the life of the binding.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class GoalSlidersBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView goalConfidenceSectionTitle;
    public final androidx.appcompat.widget.AppCompatTextView goalImportanceSectionTitle;
    public final LinearLayout goalsListLL;
    /**
     * layoutPreloader and toolbar are bindings of included layouts rather than views, so their own
     * views are reached through them.
     */
    public final PreloaderBinding layoutPreloader;
    public final org.elmeza.ui.custom.CustomConfidenceSeekBar seekBarConfidence;
    public final org.elmeza.ui.custom.CustomImportanceSeekBar seekBarImportance;
    public final androidx.constraintlayout.widget.ConstraintLayout slidersCL;
    public final ToolbarBinding toolbar;

    /**
     * The two titles and the two seek bars are passed as adjacent arguments of the same type, so
     * passing either pair in the wrong order still compiles.
     */
    protected GoalSlidersBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 androidx.appcompat.widget.AppCompatTextView goalConfidenceSectionTitle,
                                 androidx.appcompat.widget.AppCompatTextView goalImportanceSectionTitle,
                                 LinearLayout goalsListLL, PreloaderBinding layoutPreloader,
                                 org.elmeza.ui.custom.CustomConfidenceSeekBar seekBarConfidence,
                                 org.elmeza.ui.custom.CustomImportanceSeekBar seekBarImportance,
                                 androidx.constraintlayout.widget.ConstraintLayout slidersCL, ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goalConfidenceSectionTitle = goalConfidenceSectionTitle;
        this.goalImportanceSectionTitle = goalImportanceSectionTitle;
        this.goalsListLL = goalsListLL;
        this.layoutPreloader = layoutPreloader;
        this.seekBarConfidence = seekBarConfidence;
        this.seekBarImportance = seekBarImportance;
        this.slidersCL = slidersCL;
        this.toolbar = toolbar;
    }
}
