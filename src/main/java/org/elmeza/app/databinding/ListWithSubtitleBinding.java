/*
 * Holds final references to a layout's ListView and its subtitle text view, which a subclass
 * resolves and passes to the protected constructor to store.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ListWithSubtitleBinding extends ViewDataBinding {
  @NonNull
  public final ListView list;

  @NonNull
  public final AppCompatTextView subtitle;

  protected ListWithSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView list, AppCompatTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.subtitle = subtitle;
  }
}
