/*
 * Holds one header text view and offers static inflate methods that build this binding from the
 * view_tracker_list_section_header layout. The three-argument inflate fills in the default
 * DataBindingComponent and delegates to the four-argument form. That form calls
 * ViewDataBinding.inflateInternal.
 */
package org.elmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public abstract class TextHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textHeader;

  protected TextHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textHeader = textHeader;
  }

  @NonNull
  @Deprecated
  public static TextHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every binding returned by either inflate method wraps that
    // same layout.
    return ViewDataBinding.<TextHeaderBinding>inflateInternal(inflater, R.layout.view_tracker_list_section_header, root, attachToRoot, component);
  }

  @NonNull
  public static TextHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
