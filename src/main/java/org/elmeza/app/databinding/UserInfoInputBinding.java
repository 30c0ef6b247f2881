/*
 * Holds sixteen view fields for the body measurements form and sets each once from the constructor
 * arguments, passing the binding component, root and local field count on to ViewDataBinding.
 * Height and weight each appear in a metric and an imperial group, and every TextInputEditText has
 * a TextInputLayout field beside it. The two CheckedTextView fields carry the gender choice.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the body measurements form: gender choice, and height and weight in metric and
 * imperial units.
 */
public abstract class UserInfoInputBinding extends ViewDataBinding {
    /**
     * A CheckedTextView keeps its own checked state, which reading code can query with isChecked.
     */
    public final CheckedTextView femaleTextView;
    public final AppCompatTextView genderLabel;
    /**
     * Each edit text has a matching floating label field, for example heightCMEditText with
     * heightCMFloatingLabel; the text is read from the edit text, while the TextInputLayout shows
     * the floating hint and any error.
     */
    public final TextInputEditText heightCMEditText;
    public final TextInputLayout heightCMFloatingLabel;
    /**
     * Imperial height takes two inputs, feet and inches, while metric height uses heightCMEditText
     * alone.
     */
    public final TextInputEditText heightFeetEditText;
    public final TextInputLayout heightFeetFloatingLabel;
    public final TextInputEditText heightInchesEditText;
    public final TextInputLayout heightInchesFloatingLabel;
    public final ConstraintLayout imperialLayout;
    public final ConstraintLayout inputLayout;
    public final CheckedTextView maleTextView;
    public final ConstraintLayout metricLayout;
    public final TextInputEditText weightKGEditText;
    public final TextInputLayout weightKGFloatingLabel;
    public final TextInputEditText weightPoundsEditText;
    public final TextInputLayout weightPoundsFloatingLabel;

    /**
     * Arguments are in alphabetical order of field name, and many neighbours share a type, so
     * passing them in another order would still compile but would put views in the wrong fields.
     */
    protected UserInfoInputBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckedTextView femaleTextView
            , AppCompatTextView genderLabel
            , TextInputEditText heightCMEditText
            , TextInputLayout heightCMFloatingLabel
            , TextInputEditText heightFeetEditText
            , TextInputLayout heightFeetFloatingLabel
            , TextInputEditText heightInchesEditText
            , TextInputLayout heightInchesFloatingLabel
            , ConstraintLayout imperialLayout
            , ConstraintLayout inputLayout
            , CheckedTextView maleTextView
            , ConstraintLayout metricLayout
            , TextInputEditText weightKGEditText
            , TextInputLayout weightKGFloatingLabel
            , TextInputEditText weightPoundsEditText
            , TextInputLayout weightPoundsFloatingLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.femaleTextView = femaleTextView;
        this.genderLabel = genderLabel;
        this.heightCMEditText = heightCMEditText;
        this.heightCMFloatingLabel = heightCMFloatingLabel;
        this.heightFeetEditText = heightFeetEditText;
        this.heightFeetFloatingLabel = heightFeetFloatingLabel;
        this.heightInchesEditText = heightInchesEditText;
        this.heightInchesFloatingLabel = heightInchesFloatingLabel;
        this.imperialLayout = imperialLayout;
        this.inputLayout = inputLayout;
        this.maleTextView = maleTextView;
        this.metricLayout = metricLayout;
        this.weightKGEditText = weightKGEditText;
        this.weightKGFloatingLabel = weightKGFloatingLabel;
        this.weightPoundsEditText = weightPoundsEditText;
        this.weightPoundsFloatingLabel = weightPoundsFloatingLabel;
    }
}
