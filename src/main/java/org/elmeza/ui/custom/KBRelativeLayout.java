/*
 * RelativeLayout whose height, width and four margins can be given in XML as numbers that
 * ScreenUtils.getDiagonalPercent converts to pixels. readAttributes stores the raw numbers at
 * construction. onAttachedToWindow applies each value that is not -1 to the layout params supplied
 * by the parent.
 */
package org.elmeza.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.elmeza.app.R;
import org.elmeza.utils.ScreenUtils;

public class KBRelativeLayout extends RelativeLayout {
    /**
     * The exact float compare against -1 works because getFloat returns this default unchanged; a
     * -1 written in XML is also treated as absent.
     */
    final int FIELD_ABSENT = -1;
    private float heightSDP;
    private float widthSDP;
    private float marginLeftSDP;
    private float marginRightSDP;
    private float marginTopSDP;
    private float marginBottomSDP;

    public KBRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // With no attributes the fields stay 0, which is not -1, so onAttachedToWindow still
        // applies them.
        if (attrs == null) return;
        final TypedArray appearance = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.KBRelativeLayout, 0, 0);
        try {
            heightSDP = appearance.getFloat(R.styleable
                    .KBRelativeLayout_customHeight_asSDP,FIELD_ABSENT);
            widthSDP = appearance.getFloat(R.styleable
                    .KBRelativeLayout_customWidth_asSDP, FIELD_ABSENT);
            marginLeftSDP = appearance.getFloat(R.styleable
                    .KBRelativeLayout_customMarginLeft_asSDP,FIELD_ABSENT);
            marginRightSDP = appearance.getFloat(R.styleable
                    .KBRelativeLayout_customMarginRight_asSDP,FIELD_ABSENT);
            marginTopSDP = appearance.getFloat(R.styleable
                    .KBRelativeLayout_customMarginTop_asSDP,FIELD_ABSENT);
            marginBottomSDP = appearance.getFloat(R.styleable
                    .KBRelativeLayout_customMarginBottom_asSDP,FIELD_ABSENT);

        } finally {
            appearance.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // The parent sets layout params after construction, so sizes are applied here rather than
        // in the constructor.
        super.onAttachedToWindow();
        if(heightSDP!=FIELD_ABSENT){
            getLayoutParams().height = ScreenUtils.getDiagonalPercent(getContext(), heightSDP);
        }
        if(widthSDP!=FIELD_ABSENT){
            getLayoutParams().width = ScreenUtils.getDiagonalPercent(getContext(), widthSDP);
        }
        // A cast of the same params object, so the margins set here and the sizes set above land
        // on one instance; the parent's params must be MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if(marginLeftSDP!=FIELD_ABSENT){
            marginLayoutParams.leftMargin = ScreenUtils.getDiagonalPercent(getContext(),marginLeftSDP);
        }

        if(marginRightSDP!=FIELD_ABSENT){
            marginLayoutParams.rightMargin = ScreenUtils.getDiagonalPercent(getContext(),marginRightSDP);
        }

        if(marginBottomSDP!=FIELD_ABSENT){
            marginLayoutParams.bottomMargin = ScreenUtils.getDiagonalPercent(getContext(),marginBottomSDP);
        }

        if(marginTopSDP!=FIELD_ABSENT){
            marginLayoutParams.topMargin = ScreenUtils.getDiagonalPercent(getContext(),marginTopSDP);
        }
    }
}
