/*
 * Row of tappable number segments from the custom_hours_picker layout, where a tap highlights a
 * segment and reports it. Each child of tracker_numbers_layout gets a click handler with its
 * 0-based index. onSegmentClicked turns that index into a 1-based number, highlights it, notifies
 * the listener with the new and previous numbers, then stores the new one. Clicks do nothing until
 * a listener is set, not even the highlight.
 */
package org.elmeza.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.elmeza.app.R;

public class KBMinutesBarPicker extends LinearLayout {
  private RelativeLayout mPickerLayout;
  private LinearLayout mTrackerNumbersLayout;

  /**
   * Last reported 1-based number; 0 before any tap.
   */
  private int mSelectedPosition;
  private int mBackgroundColor;

  private OnNumberPressedListener mBarPickerListener;

  public KBMinutesBarPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void onSegmentClicked(int position, View v) {
    if (mBarPickerListener != null) {
      // Converts to 1-based: tapping the third child (index 2) reports 3.
      position++;
      highlightSegment(position);
      mBarPickerListener.onNumberPressed(position, mSelectedPosition);
      mSelectedPosition = position;
    }
  }

  private void init(Context context, AttributeSet attrs) {
    setAttributes(attrs);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mPickerLayout = (RelativeLayout) inflater.inflate(R.layout.custom_hours_picker, null, false);
    mPickerLayout.setBackgroundColor(mBackgroundColor);
    mTrackerNumbersLayout = mPickerLayout.findViewById(R.id.tracker_numbers_layout);
    for (int i = 0; i < mTrackerNumbersLayout.getChildCount(); i++) {
      // Copied on each pass so every lambda captures its own index.
      int position = i;
      ((LinearLayout) mTrackerNumbersLayout.getChildAt(i)).setOnClickListener((v) -> onSegmentClicked(position, v));
    }
    addView(mPickerLayout);
    // -1 matches no child because index - 1 is -2, so the picker starts with nothing highlighted.
    highlightSegment(-1);
  }

  private void setAttributes(AttributeSet attrs) {
    // Reads the PortionsColorBar styleable and shares its backgroundColor attribute.
    TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PortionsColorBar);
    mBackgroundColor = arr.getColor(R.styleable.PortionsColorBar_backgroundColor, ContextCompat.getColor(getContext(), R.color.colorPortionHour));
    arr.recycle();
  }

  /**
   * Takes the 1-based number, so highlightSegment(3) circles child 2; the other segments lose
   * their background and all text is reset to white. Each child's first child must be a TextView.
   */
  public void highlightSegment(int index) {
    for (int i = 0; i < mTrackerNumbersLayout.getChildCount(); i++) {
      LinearLayout segmentLayout = (LinearLayout) mTrackerNumbersLayout.getChildAt(i);
      TextView textView = (TextView) segmentLayout.getChildAt(0);
      textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_White));
      if (index - 1 == i)
        textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_round_On_progress_green));
      else
        textView.setBackground(null);
    }
  }

  public void setOnNumberPressedListener(OnNumberPressedListener listener) {
    mBarPickerListener = listener;
  }

  public interface OnNumberPressedListener {
    void onNumberPressed(int newNumber, int oldNumber);
  }
}
