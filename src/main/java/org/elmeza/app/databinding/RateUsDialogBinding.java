/*
 * Exposes the views of a rate-us dialog layout as final fields, so callers reach them without id
 * lookups. There are three ConstraintLayout screens, genericScreen, negativeScreen and
 * positiveScreen. Alongside them are text views whose names carry matching suffixes, such as
 * laterGeneric, titleNegative and subtitlePositive, plus an unsuffixed title and subtitle, a
 * background layout, a close icon, and feedback and rate-us text views. The protected constructor
 * lets ViewDataBinding record the binding component, root and local field count, then assigns
 * every field once.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RateUsDialogBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout bgCL;

    public final AppCompatTextView feedbackTextView;

    public final ConstraintLayout genericScreen;

    public final AppCompatImageView iconClose;

    public final AppCompatTextView laterGeneric;

    public final AppCompatTextView laterNegative;

    public final AppCompatTextView laterPositive;

    public final AppCompatTextView negativeGeneric;

    public final ConstraintLayout negativeScreen;

    public final AppCompatTextView positiveGeneric;

    public final ConstraintLayout positiveScreen;

    public final AppCompatTextView rateUsTextView;

    public final AppCompatTextView subtitle;

    public final AppCompatTextView subtitleNegative;

    public final AppCompatTextView subtitlePositive;

    public final AppCompatTextView title;

    public final AppCompatTextView titleNegative;

    public final AppCompatTextView titlePositive;

    /**
     * There are eighteen view parameters in alphabetical field order: thirteen AppCompatTextView,
     * four ConstraintLayout and one image. A caller that swaps two of the same type still compiles
     * but wires the wrong view.
     */
    protected RateUsDialogBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout bgCL,
            AppCompatTextView feedbackTextView,
            ConstraintLayout genericScreen,
            AppCompatImageView iconClose,
            AppCompatTextView laterGeneric,
            AppCompatTextView laterNegative,
            AppCompatTextView laterPositive,
            AppCompatTextView negativeGeneric,
            ConstraintLayout negativeScreen,
            AppCompatTextView positiveGeneric,
            ConstraintLayout positiveScreen,
            AppCompatTextView rateUsTextView,
            AppCompatTextView subtitle,
            AppCompatTextView subtitleNegative,
            AppCompatTextView subtitlePositive,
            AppCompatTextView title,
            AppCompatTextView titleNegative,
            AppCompatTextView titlePositive) {
        // The superclass records the component and root first; each final field below is then
        // assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgCL = bgCL;
        this.feedbackTextView = feedbackTextView;
        this.genericScreen = genericScreen;
        this.iconClose = iconClose;
        this.laterGeneric = laterGeneric;
        this.laterNegative = laterNegative;
        this.laterPositive = laterPositive;
        this.negativeGeneric = negativeGeneric;
        this.negativeScreen = negativeScreen;
        this.positiveGeneric = positiveGeneric;
        this.positiveScreen = positiveScreen;
        this.rateUsTextView = rateUsTextView;
        this.subtitle = subtitle;
        this.subtitleNegative = subtitleNegative;
        this.subtitlePositive = subtitlePositive;
        this.title = title;
        this.titleNegative = titleNegative;
        this.titlePositive = titlePositive;
    }
}
