/*
 * Holds the views of a portions picker: an add area with its button and icon, hint, picker,
 * pickers and stroke containers, an info icon, and three PortionsColorBar pickers named green, red
 * and yellow. They sit in public final fields that a subclass fills once.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.elmeza.ui.custom.track.PortionsColorBar;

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
     * Views are taken in the same order as the fields. Several neighbouring parameters share a
     * type (five RelativeLayouts or AppCompatImageViews), so if a subclass passes two of them in
     * the wrong order, the code still compiles but the fields point at the wrong views.
     */
    protected PortionsPickerBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout addRL, AppCompatTextView buttonAdd, RelativeLayout containerHint, RelativeLayout containerPicker, ConstraintLayout containerPickers, RelativeLayout containerStroke, AppCompatImageView imageAdd, AppCompatImageView imageInfoIcon, PortionsColorBar pickerGreen, PortionsColorBar pickerRed, PortionsColorBar pickerYellow) {
        super(bindingComponent, root, localFieldCount);
        this.addRL = addRL;
        this.buttonAdd = buttonAdd;
        this.containerHint = containerHint;
        this.containerPicker = containerPicker;
        this.containerPickers = containerPickers;
        this.containerStroke = containerStroke;
        this.imageAdd = imageAdd;
        this.imageInfoIcon = imageInfoIcon;
        this.pickerGreen = pickerGreen;
        this.pickerRed = pickerRed;
        this.pickerYellow = pickerYellow;
    }

}
