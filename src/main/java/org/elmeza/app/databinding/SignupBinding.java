/*
 * Holds the signup screen's views: two CheckedTextView choices, a next button, a text view and a
 * nested toolbar binding. It also holds two string variables, country name and minimum age. The
 * constructor only stores the views. The variables start as null, and the abstract setters are
 * left for the concrete class to implement.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SignupBinding extends ViewDataBinding {
    public final CheckedTextView signupInvididualTextView;
    public final AppCompatTextView signupNextBtn;
    public final CheckedTextView signupParentTextView;
    public final AppCompatTextView textView1;
    public final BackButtonToolbarBinding toolbar;
    protected String mCountryName;
    protected String mMinAge;

    protected SignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            CheckedTextView signupInvididualTextView, AppCompatTextView signupNextBtn,
                            CheckedTextView signupParentTextView, AppCompatTextView textView1,
                            BackButtonToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signupInvididualTextView = signupInvididualTextView;
        this.signupNextBtn = signupNextBtn;
        this.signupParentTextView = signupParentTextView;
        this.textView1 = textView1;
        this.toolbar = toolbar;
    }

    /**
     * There is no behavior here; the subclass decides what setting this value does, including
     * whether it requests a rebind.
     */
    public abstract void setCountryName(String countryName);

    public abstract void setMinAge(String minAge);
}
