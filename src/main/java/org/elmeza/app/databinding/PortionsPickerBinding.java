package org.elmeza.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.elmeza.ui.custom.track.PortionsColorBar;

/**
 * Three PortionsColorBar pickers for green, red and yellow, with their containers, an add button
 * and an info icon.
 */
public abstract class PortionsPickerBinding extends ViewDataBinding {
    public final RelativeLayout addRL;
    public final AppCompatTextView buttonAdd;
    public final RelativeLayout containerHint;
    public final RelativeLayout containerPicker;
    public final ConstraintLayout containerPickers;
    public final RelativeLayout containerStroke;
    public final AppCompatImageView imageAdd;
    public final AppCompatImageView imageInfoIcon;
    public final PortionsColorBar pickerGreen;
    public final PortionsColorBar pickerRed;
    public final PortionsColorBar pickerYellow;

    /**
     * Eleven views are taken in fixed positional order. Arguments of the same type, such as the
     * three pickers or the four RelativeLayouts, can be swapped without a compile error and would
     * silently land in the wrong fields.
     */
    protected PortionsPickerBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout addRL2, AppCompatTextView buttonAdd2, RelativeLayout containerHint2, RelativeLayout containerPicker2, ConstraintLayout containerPickers2, RelativeLayout containerStroke2, AppCompatImageView imageAdd2, AppCompatImageView imageInfoIcon2, PortionsColorBar pickerGreen2, PortionsColorBar pickerRed2, PortionsColorBar pickerYellow2) {
        super(bindingComponent, root, localFieldCount);
        this.addRL = addRL2;
        this.buttonAdd = buttonAdd2;
        this.containerHint = containerHint2;
        this.containerPicker = containerPicker2;
        this.containerPickers = containerPickers2;
        this.containerStroke = containerStroke2;
        this.imageAdd = imageAdd2;
        this.imageInfoIcon = imageInfoIcon2;
        this.pickerGreen = pickerGreen2;
        this.pickerRed = pickerRed2;
        this.pickerYellow = pickerYellow2;
    }

}
