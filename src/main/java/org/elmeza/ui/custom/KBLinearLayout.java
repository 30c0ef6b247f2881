/*
 * A LinearLayout whose height and four paddings can be given in XML as numbers that
 * ScreenUtils.getDiagonalPercent turns into pixels. The constructor only stores the raw numbers;
 * they are converted and applied each time the view is attached to a window, when the parent has
 * supplied layout params.
 */
package org.elmeza.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.elmeza.app.R;
import org.elmeza.utils.ScreenUtils;

public class KBLinearLayout extends LinearLayout {
    /**
     * -1 marks a missing height; the paddings default to 0 instead.
     */
    public static final int CustomXMLFieldAbsentConstant = -1;
    private float heightSDP;
    private float paddingLeftSDP;
    private float paddingRightSDP;
    private float paddingTopSDP;
    private float paddingBottomSDP;

    public KBLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        final TypedArray appearance = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.KBLinearLayout, 0, 0);
        try {
            heightSDP = appearance.getFloat(R.styleable.KBLinearLayout_custom_height_asSDP, CustomXMLFieldAbsentConstant);
            paddingLeftSDP = appearance.getFloat(R.styleable.KBLinearLayout_custom_padding_left_asSDP, 0);
            paddingRightSDP = appearance.getFloat(R.styleable.KBLinearLayout_custom_padding_right_asSDP, 0);
            paddingTopSDP = appearance.getFloat(R.styleable.KBLinearLayout_custom_padding_top_asSDP, 0);
            paddingBottomSDP = appearance.getFloat(R.styleable.KBLinearLayout_custom_padding_bottom_asSDP, 0);
        } finally {
            appearance.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Any non-positive height, including the -1 default, leaves the XML height as it is.
            if (heightSDP > 0) {
                getLayoutParams().height = ScreenUtils.getDiagonalPercent(getContext(), heightSDP);
            }
            // Padding is set on every attach, even without custom attributes, replacing any
            // padding set before attaching.
            setPadding(ScreenUtils.getDiagonalPercent(getContext(), paddingLeftSDP),
                    ScreenUtils.getDiagonalPercent(getContext(), paddingTopSDP),
                    ScreenUtils.getDiagonalPercent(getContext(), paddingRightSDP),
                    ScreenUtils.getDiagonalPercent(getContext(), paddingBottomSDP));
        }catch (Exception e){
            // failures while applying the sizes are ignored
        }
    }
}
