/*
 * A row of tappable numbers inflated from a layout, for picking a portion count. Each child of the
 * tracker layout is one number, selected positions are 1-based, and 0 means nothing is selected. A
 * tap on a number selects it, and a second tap on the selected number clears it. The listener
 * receives the new and previous positions, and highlightPosition moves the background marker to
 * match.
 */
package org.elmeza.ui.custom.track;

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

public class PortionsColorBar extends LinearLayout {

    public interface OnNumberPressedListener {
        void onNumberPressed(int selectedPosition, int previousSelectedPosition);
    }

    private OnNumberPressedListener mColorBarPickerListener;

    /**
     * 0 when nothing is selected, otherwise the 1-based index of the selected child.
     */
    private int mSelectedPosition;

    private Context mContext;
    private RelativeLayout mPickerLayout;
    private LinearLayout mTrackerNumbersLayout;
    private TextView mPortionsTextView;

    private int mBackgroundColor;

    public PortionsColorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Without a listener a tap changes neither highlight nor state. Example: with 3 selected,
     * tapping child 2 (position 3) clears and reports (0, 3); tapping child 0 then reports (1, 0).
     */
    private void onItemClicked(int position, View v) {
        if (mColorBarPickerListener != null) {
            if (mSelectedPosition == position + 1) {
                highlightPosition(-1);
                // The listener runs before mSelectedPosition is updated, so it still receives the
                // previous value.
                mColorBarPickerListener.onNumberPressed(0, mSelectedPosition);
                mSelectedPosition = 0;
            } else {
                highlightPosition(position + 1);
                mColorBarPickerListener.onNumberPressed(position + 1, mSelectedPosition);
                mSelectedPosition = position + 1;
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        setAttributes(attrs);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the layout's root layout params are not applied; addView below uses
        // default params.
        mPickerLayout = (RelativeLayout)inflater.inflate(R.layout.view_tracker_picker, null, false);
        mPickerLayout.setBackgroundColor(mBackgroundColor);

        mPortionsTextView = mPickerLayout.findViewById(R.id.portions_text_view);

        mTrackerNumbersLayout = mPickerLayout.findViewById(R.id.tracker_layout);
        for(int i =0; i < mTrackerNumbersLayout.getChildCount(); i++){
            // A final copy of i is needed for the lambda to capture.
            final int position = i;
            ((LinearLayout)mTrackerNumbersLayout.getChildAt(i)).setOnClickListener(v ->
                    onItemClicked(position,v));
        }

        addView(mPickerLayout);

        // -1 becomes -2 after the decrement, matches no child and clears every background; any
        // value of 0 or less does the same.
        highlightPosition(-1);
    }

    private void setAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.PortionsColorBar);
        // Reads the first attribute of the PortionsColorBar styleable, falling back to the
        // portion-number colour.
        mBackgroundColor = attributes.getColor(0, ContextCompat.getColor(getContext(), R.color.color_portion_number));
        attributes.recycle();
    }

    /**
     * Takes a 1-based position and does not change mSelectedPosition. Each child must be a
     * LinearLayout whose first child is a TextView, or the casts throw.
     */
    public void highlightPosition(int position) {
        position -= 1;
        for(int i = 0; i< mTrackerNumbersLayout.getChildCount(); i++){
            ((TextView)((LinearLayout)mTrackerNumbersLayout.getChildAt(i)).getChildAt(0)).setBackground(position == i ? ContextCompat.getDrawable(getContext(), R.drawable.ic_portion_background) : null);
        }
    }

    public void setOnNumberPressedListener(OnNumberPressedListener listener) {
        mColorBarPickerListener = listener;
    }

    public void setPortionsLabelVisible(boolean visible) {
        mPortionsTextView.setVisibility(visible ? VISIBLE : GONE);
    }
}
