/*
 * Holds typed references to the views of a birthday entry form: day, month and year input fields,
 * each with its floating label, plus a title, a next control and an optional back-button toolbar
 * binding. It also declares two bindable string variables for minimum age and country name. A
 * concrete subclass locates the views and passes them to the protected constructor, which copies
 * each into a final public field. The subclass also implements the two setters. The @Bindable
 * annotations let the data binding library assign property ids to those fields for change
 * notification.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BirthdayFormBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView contentTitleTextView;
    @NonNull
    public final TextInputEditText dayEditText;
    @NonNull
    public final TextInputLayout dayFloatingLabel;
    @NonNull
    public final ConstraintLayout fieldsCL;
    @NonNull
    public final TextInputEditText monthEditText;
    @NonNull
    public final TextInputLayout monthFloatingLabel;
    @NonNull
    public final AppCompatTextView signupBirthdayNextBtn;
    @Nullable
    public final BackButtonToolbarBinding toolbar;
    @NonNull
    public final TextInputEditText yearEditText;
    @NonNull
    public final TextInputLayout yearFloatingLabel;
    /**
     * These fields back setCountryName and setMinAge; they are protected so the implementing
     * subclass can read them when it binds.
     */
    @Bindable
    protected String mCountryName;
    @Bindable
    protected String mMinAge;

    /**
     * The subclass must pass the views in this exact order. Six of the arguments are text inputs
     * or their layouts, so a swapped pair still compiles but wires the wrong field.
     */
    protected BirthdayFormBinding(
        final Object bindingComponent,
        final View root,
        final int localFieldCount,
        final AppCompatTextView contentTitleTextView,
        final TextInputEditText dayEditText,
        final TextInputLayout dayFloatingLabel,
        final ConstraintLayout fieldsCL,
        final TextInputEditText monthEditText,
        final TextInputLayout monthFloatingLabel,
        final AppCompatTextView signupBirthdayNextBtn,
        final BackButtonToolbarBinding toolbar,
        final TextInputEditText yearEditText,
        final TextInputLayout yearFloatingLabel
    ) {
        // localFieldCount goes to ViewDataBinding, which sizes its tracking of observable local
        // fields from it.
        super(bindingComponent, root, localFieldCount);
        this.contentTitleTextView = contentTitleTextView;
        this.dayEditText = dayEditText;
        this.dayFloatingLabel = dayFloatingLabel;
        this.fieldsCL = fieldsCL;
        this.monthEditText = monthEditText;
        this.monthFloatingLabel = monthFloatingLabel;
        this.signupBirthdayNextBtn = signupBirthdayNextBtn;
        this.toolbar = toolbar;
        this.yearEditText = yearEditText;
        this.yearFloatingLabel = yearFloatingLabel;
    }

    /**
     * The abstract setter lets each concrete binding decide how the value reaches the views; a
     * null age is allowed by the annotation.
     */
    public abstract void setMinAge(@Nullable final String minAge);

    public abstract void setCountryName(@Nullable final String countryName);
}
