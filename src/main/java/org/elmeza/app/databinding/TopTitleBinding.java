/*
 * Abstract base that keeps one view, the top title text view, in a public final field set in the
 * constructor.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TopTitleBinding extends ViewDataBinding {
    public final AppCompatTextView topTitle;
    
    protected TopTitleBinding(final Object o, final View view, final int n, final AppCompatTextView topTitle) {
        super(o, view, n);
        this.topTitle = topTitle;
    }
}
