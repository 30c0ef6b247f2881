/*
 * Holds a reds/greens chart and its title text in public final fields that a subclass fills once.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import org.elmeza.ui.custom.profile.RedsGreensChart;

public abstract class RedsGreensBinding extends ViewDataBinding {
    public final RedsGreensChart chartReds;
    public final AppCompatTextView textFoodColorsTitle;

    /**
     * The chart comes before the title, the same order as the fields.
     */
    protected RedsGreensBinding(Object bindingComponent, View root, int localFieldCount, RedsGreensChart chartReds, AppCompatTextView textFoodColorsTitle) {
        super(bindingComponent, root, localFieldCount);
        this.chartReds = chartReds;
        this.textFoodColorsTitle = textFoodColorsTitle;
    }

}
