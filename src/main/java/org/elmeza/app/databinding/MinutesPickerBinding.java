/*
 * Abstract holder for the views of a picker layout: containers, an add button with its image, an
 * info icon and a KBMinutesBarPicker. It serves as an included binding, for example
 * ColorPickerItemBinding.colorPicker. There the outer binding's executeBindings,
 * hasPendingBindings and invalidateAll reach it through ExerciseColorPickerBinding.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MinutesPickerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.RelativeLayout addRL;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView buttonAdd;
    @NonNull
    public final android.widget.RelativeLayout containerHint;
    @NonNull
    public final android.widget.RelativeLayout containerPicker;
    @NonNull
    public final android.widget.RelativeLayout containerStroke;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageAdd;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageInfoIcon;
    @NonNull
    public final org.elmeza.ui.custom.KBMinutesBarPicker pickerMinutes;

    /**
     * Each reference is assigned once and never changed, so a subclass must pass the views in this
     * exact order. The two AppCompatImageView parameters, imageAdd and imageInfoIcon, would accept
     * each other's view without error.
     */
    protected MinutesPickerBinding(Object bindingComponent, View root, int localFieldCount, android.widget.RelativeLayout addRL, androidx.appcompat.widget.AppCompatTextView buttonAdd, android.widget.RelativeLayout containerHint, android.widget.RelativeLayout containerPicker, android.widget.RelativeLayout containerStroke, androidx.appcompat.widget.AppCompatImageView imageAdd, androidx.appcompat.widget.AppCompatImageView imageInfoIcon, org.elmeza.ui.custom.KBMinutesBarPicker pickerMinutes) {
        super(bindingComponent, root, localFieldCount);
        this.addRL = addRL;
        this.buttonAdd = buttonAdd;
        this.containerHint = containerHint;
        this.containerPicker = containerPicker;
        this.containerStroke = containerStroke;
        this.imageAdd = imageAdd;
        this.imageInfoIcon = imageInfoIcon;
        this.pickerMinutes = pickerMinutes;
    }
}
