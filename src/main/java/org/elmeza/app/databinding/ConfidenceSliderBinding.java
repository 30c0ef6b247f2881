/*
 * Wraps a layout whose only bound view is a custom confidence seek bar and keeps a final reference
 * to it. The view and the base-class arguments come in through the protected constructor.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.elmeza.ui.custom.CustomConfidenceSeekBar;

public abstract class ConfidenceSliderBinding extends ViewDataBinding {

    public final CustomConfidenceSeekBar confidenceSeekBar;

    protected ConfidenceSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      CustomConfidenceSeekBar confidenceSeekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confidenceSeekBar = confidenceSeekBar;
    }
}
