/*
 * VideoView whose height and width can be set in XML as numbers that
 * ScreenUtils.getDiagonalPercent converts to pixels when the view is attached, once its layout
 * params exist. The fields start at -1, so with no attributes, or with one missing, nothing is
 * overridden.
 */
package org.elmeza.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.VideoView;

import org.elmeza.app.R;
import org.elmeza.utils.ScreenUtils;

public class KBVideoView extends VideoView {
    final int FIELD_ABSENT = -1;
    private float heightSDP = FIELD_ABSENT;
    private float widthSDP = FIELD_ABSENT;

    public KBVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if(attrs==null)return;
        final TypedArray appearance = context.getTheme()
                .obtainStyledAttributes(attrs,R.styleable.KBVideoView,0,0);
        try{
            heightSDP=appearance.getFloat(R.styleable
                    .KBVideoView_videoCustomHeight_asSDP,FIELD_ABSENT);
            widthSDP=appearance.getFloat(R.styleable
                    .KBVideoView_videoCustomWidth_asSDP,FIELD_ABSENT);
        }finally {
            appearance.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The literal -1 equals FIELD_ABSENT, so both checks skip the same missing case.
        if(heightSDP!=-1){
            getLayoutParams().height = ScreenUtils.getDiagonalPercent(getContext(), heightSDP);
        }
        if(widthSDP!=FIELD_ABSENT) {
            getLayoutParams().width = ScreenUtils.getDiagonalPercent(getContext(), widthSDP);
        }
    }
}
