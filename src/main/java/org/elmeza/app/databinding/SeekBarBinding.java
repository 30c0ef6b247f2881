/*
 * Abstract binding that wraps the single AppCompatSeekBar of a custom seek bar layout and provides
 * inflate helpers that return it already typed.
 */
package org.elmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public abstract class SeekBarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatSeekBar seekBar;

    protected SeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatSeekBar seekBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBar = seekBar;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Deprecated
    public static SeekBarBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot
        , @Nullable Object bindingComponent) {
        // Inflates layout_custom_seek_bar_1 and casts the result, which throws if that layout's
        // binding is not a SeekBarBinding.
        return (SeekBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_custom_seek_bar_1, root,
            attachToRoot, bindingComponent);
    }

    @NonNull
    public static SeekBarBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component instead of an explicit
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
