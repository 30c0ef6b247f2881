/*
 * Holds typed references to a counter's add and minus text views, its count text and a background
 * image, and inflates the view_color_counter layout into such a binding. inflate supplies
 * DataBindingUtil's default component and delegates to the deprecated inflateWith.
 */
package org.elmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

public abstract class CounterBinding
  extends ViewDataBinding
{
  public final AppCompatTextView buttonAdd;
  
  public final AppCompatTextView buttonMinus;
  
  public final AppCompatTextView textCount;
  
  public final AppCompatImageView valueBG;
  
  protected CounterBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView buttonAdd, AppCompatTextView buttonMinus, AppCompatTextView textCount, AppCompatImageView valueBG)
  {
    super(bindingComponent, root, localFieldCount);
    this.buttonAdd = buttonAdd;
    this.buttonMinus = buttonMinus;
    this.textCount = textCount;
    this.valueBG = valueBG;
  }
  
  @Deprecated
  public static CounterBinding inflateWith(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent)
  {
    // The result is cast to CounterBinding, so an inflated layout bound to another type throws
    // ClassCastException.
    return (CounterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_color_counter, parent, attachToParent, bindingComponent);
  }
  
  /**
   * attachToParent follows LayoutInflater: when true, the inflated root is added to parent. When
   * it is false, parent can still be given to supply layout params.
   */
  public static CounterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    return inflateWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
