/*
 * Shows an integer between minus and plus buttons, kept inside a minimum and maximum read from XML
 * when the buttons change it. Clicks go through decrement or increment, which check the bound and
 * call setCurrentValue; that method and applyValue update the text, the stored value and
 * optionally the listener. Neither setter clamps, so code can set values outside the range.
 */
package org.elmeza.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import org.elmeza.app.R;
import org.elmeza.app.databinding.CounterBinding;
import org.elmeza.utils.DrawableTinter;

public class KBColorCounter extends LinearLayout {
  /**
   * The bounds default to 0 and Integer.MAX_VALUE, so with no attributes increment can never
   * overflow.
   */
  private int mMinValue, mMaxValue;
  private int mCurrentValue;

  private CounterBinding mBinding;
  private OnValueChangedListener mValueChangedListener;


  public KBColorCounter(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void decrement(View v) {
    // At the minimum the click is ignored and the listener is not called.
    if (getCurrentValue() > mMinValue)
      setCurrentValue(getCurrentValue() - 1);
  }

  private void increment(View v) {
    if (getCurrentValue() < mMaxValue)
      setCurrentValue(getCurrentValue() + 1);
  }

  private void init(Context context, AttributeSet attrs) {
    setAttributes(attrs);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without a parent and added below, so the counter root becomes a child of this
    // layout.
    mBinding = CounterBinding.inflate(inflater, null, false);
    mBinding.buttonMinus.setOnClickListener(this::decrement);
    mBinding.buttonAdd.setOnClickListener(this::increment);
    addView(mBinding.getRoot());
    // Runs before any listener can be registered, so the initial 0 is reported to nobody.
    setCurrentValue(0);
  }

  private void setAttributes(AttributeSet attrs) {
    TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.KBColorCounter);
    mMinValue = arr.getInteger(R.styleable.KBColorCounter_counter_min_value, 0);
    mMaxValue = arr.getInteger(R.styleable.KBColorCounter_counter_max_value, Integer.MAX_VALUE);
    arr.recycle();
  }

  public void setCurrentValue(int currentValue) {
    applyValue(currentValue, true);
  }

  /**
   * The listener gets (new, previous) and is called even when the value is unchanged; passing
   * false updates the display and stored value silently.
   */
  public void applyValue(int currentValue, boolean shouldCallListener) {
    int prevValue = mCurrentValue;
    mBinding.textCount.setText(String.valueOf(currentValue));
    mCurrentValue = currentValue;
    if (shouldCallListener) {
      if (mValueChangedListener != null) {
        mValueChangedListener.onValueChanged(currentValue, prevValue);
      }
    }
  }

  public int getCurrentValue() { return mCurrentValue; }

  public void setCounterColor(int color) {
    // Takes a color resource id, not a color int; it is resolved through getResources before the
    // value background is tinted.
    DrawableTinter.tint(mBinding.valueBG.getDrawable(), getResources().getColor(color));
  }

  public void setOnValueChangedListener(OnValueChangedListener listener) {
    mValueChangedListener = listener;
  }

  public interface OnValueChangedListener {
    void onValueChanged(int newValue, int oldValue);
  }
}
