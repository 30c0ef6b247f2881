/*
 * Wraps the custom seek bar layout, whose single bound view is seekBar2. Both inflate methods end
 * at ViewDataBinding.inflateInternal with that layout resource, and the result is cast to this
 * type.
 */
package org.elmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public abstract class SeekBarBinding2 extends ViewDataBinding {
    public final AppCompatSeekBar seekBar2;

    protected SeekBarBinding2(Object bindingComponent, View root, int localFieldCount, AppCompatSeekBar seekBar2) {
        super(bindingComponent, root, localFieldCount);
        this.seekBar2 = seekBar2;
    }

    /**
     * The component is passed in directly. The overload without it supplies DataBindingUtil's
     * default component.
     */
    @Deprecated
    public static SeekBarBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SeekBarBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.layout_custom_seek_bar_2, root, attachToRoot, component);
    }

    /**
     * Uses whatever component DataBindingUtil currently holds as the default, then delegates to
     * the four-argument overload.
     */
    public static SeekBarBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
