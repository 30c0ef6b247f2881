/*
 * Abstract base that keeps the views of a signup permission layout in public final fields: three
 * text views and a nested BackButtonToolbarBinding for the included toolbar, each set once in the
 * constructor.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SignupPermissionBinding extends ViewDataBinding {
    public final AppCompatTextView signupPermissionDoneBtn;
    public final AppCompatTextView textView1;
    public final BackButtonToolbarBinding toolbar;
    public final AppCompatTextView topTitle;
    
    /**
     * signupPermissionDoneBtn, textView1 and topTitle are all AppCompatTextView, so their order
     * here is the only thing matching each view to its field.
     */
    protected SignupPermissionBinding(final Object o, final View view, final int n, final AppCompatTextView signupPermissionDoneBtn, final AppCompatTextView textView1, final BackButtonToolbarBinding toolbar, final AppCompatTextView topTitle) {
        super(o, view, n);
        this.signupPermissionDoneBtn = signupPermissionDoneBtn;
        this.textView1 = textView1;
        this.toolbar = toolbar;
        this.topTitle = topTitle;
    }
}
