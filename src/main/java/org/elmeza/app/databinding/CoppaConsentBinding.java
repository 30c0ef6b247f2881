/*
 * Gives callers typed, direct access to the views of a consent screen layout, so they read fields
 * instead of looking views up by id. A subclass passes every view into the protected constructor.
 * That constructor first lets ViewDataBinding record the binding component, root and local field
 * count, then stores each view in a final field. The toolbar field is itself a nested binding, so
 * the views of the included toolbar are reached through it and not directly here.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoppaConsentBinding extends ViewDataBinding {

    // views
    public final AppCompatTextView agreeButton;

    public final ConstraintLayout bottomCL;

    public final TextView coppaTextview;

    public final AppCompatImageView iconScroll;

    public final ConstraintLayout rootLayout;

    public final ScrollView scrollView;

    public final AppCompatImageView shadow;

    public final ConstraintLayout slideBottomCL;

    public final BackButtonToolbarBinding toolbar;

    /**
     * Parameters follow the fields' alphabetical order, and several share a type, so a swapped
     * argument still compiles but wires the wrong view.
     */
    protected CoppaConsentBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatTextView agreeButton,
            ConstraintLayout bottomCL,
            TextView coppaTextview,
            AppCompatImageView iconScroll,
            ConstraintLayout rootLayout,
            ScrollView scrollView,
            AppCompatImageView shadow,
            ConstraintLayout slideBottomCL,
            BackButtonToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeButton = agreeButton;
        this.bottomCL = bottomCL;
        this.coppaTextview = coppaTextview;
        this.iconScroll = iconScroll;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.shadow = shadow;
        this.slideBottomCL = slideBottomCL;
        this.toolbar = toolbar;
    }
}
