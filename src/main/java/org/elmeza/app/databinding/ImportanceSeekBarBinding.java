/*
 * Holds the layout's single CustomImportanceSeekBar in a final field, set once in the protected
 * constructor after ViewDataBinding records the binding component, root and local field count.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.elmeza.ui.custom.CustomImportanceSeekBar;

public abstract class ImportanceSeekBarBinding extends ViewDataBinding {

    // views
    public final CustomImportanceSeekBar importanceSeekBar;

    protected ImportanceSeekBarBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            CustomImportanceSeekBar importanceSeekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.importanceSeekBar = importanceSeekBar;
    }
}
