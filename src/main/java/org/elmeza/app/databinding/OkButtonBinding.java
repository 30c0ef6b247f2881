/*
 * Abstract base that keeps a single view, the ok button text view, in a public final field set in
 * the constructor.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class OkButtonBinding extends ViewDataBinding {
    public final AppCompatTextView okButton;
    
    protected OkButtonBinding(final Object o, final View view, final int n, final AppCompatTextView okButton) {
        super(o, view, n);
        this.okButton = okButton;
    }
}
