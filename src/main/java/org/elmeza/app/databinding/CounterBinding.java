package org.elmeza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.elmeza.app.R;

/**
 * Holds a counter widget: add and minus buttons, the count text and a background image.
 */
public abstract class CounterBinding
  extends ViewDataBinding
{
  public final AppCompatTextView buttonAdd;
  
  public final AppCompatTextView buttonMinus;
  
  public final AppCompatTextView textCount;
  
  public final AppCompatImageView valueBG;
  
  protected CounterBinding(Object paramObject, View paramView, int paramInt, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2, AppCompatTextView paramAppCompatTextView3, AppCompatImageView paramAppCompatImageView)
  {
    super(paramObject, paramView, paramInt);
    this.buttonAdd = paramAppCompatTextView1;
    this.buttonMinus = paramAppCompatTextView2;
    this.textCount = paramAppCompatTextView3;
    this.valueBG = paramAppCompatImageView;
  }
  
  @Deprecated
  public static CounterBinding inflateWith(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject)
  {
    // The result is cast to CounterBinding, so an inflated layout bound to another type throws
    // ClassCastException. paramBoolean is the attach-to-parent flag.
    return (CounterBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.view_color_counter, paramViewGroup, paramBoolean, paramObject);
  }
  
  public static CounterBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // Uses the default binding component. Call inflateWith directly only to pass a different one.
    return inflateWith(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
}
