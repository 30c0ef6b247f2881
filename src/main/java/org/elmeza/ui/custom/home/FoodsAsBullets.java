/*
 * Draws a row of round bullets, one per data point, where 0, 1, 2 and 3 map to green, yellow, red
 * and black. Up to twelve points are drawn one to one. Longer input is condensed by
 * computeBulletLayout into at most twelve bullets, which also records how many points were left
 * out, and setData then appends a "...+N" label. A second setData overload draws a given count of
 * black bullets.
 */
package org.elmeza.ui.custom.home;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import org.elmeza.app.R;
import org.elmeza.utils.MathUtils;

import util.FontLoader;

public class FoodsAsBullets extends LinearLayout {
    private static String TAG = FoodsAsBullets.class.getSimpleName();
    public static final int MAX_BULLETS = 12;
    public static final int MAX_BULLETS_PER_COLOR = 4;
    private Float mRadius = null;
    private Context mContext;
    /**
     * computeBulletLayout sets this as a side effect and setData reads it right after, so the two
     * steps must stay in that order.
     */
    private int overflowNumber = 0;

    public FoodsAsBullets(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Scales the per-color counts so the most frequent color gets four bullets and each other
     * color gets floor(count*4/max), grouped green, yellow, red. Example: ten 0s and five 1s give
     * max 10, green 4, yellow floor(20/10)=2 and red 0, so six bullets and overflowNumber 15-6=9.
     * Values other than 0, 1 and 2 are not counted and add nothing to the overflow.
     */
    private int[] computeBulletLayout(int[] dataPoints) {
        if (dataPoints[0] == 3) {
            // a leading 3 fills every bullet with that same color
            int[] result = new int[MAX_BULLETS];
            for (int i = 0; i< MAX_BULLETS; i++) {
                result[i] = 3;
            }
            // In this branch the overflow counts every point beyond twelve, so 20 points show +8.
            overflowNumber = dataPoints.length - MAX_BULLETS;
            return result;
        }

        int numGreen = 0;
        int numYellow = 0;
        int numRed = 0;
        
        for (int dataPoint : dataPoints) {
            if(dataPoint == 0)
                numGreen++;
            else if(dataPoint == 1)
                numYellow++;
            else if(dataPoint == 2)
                numRed++;
        }
        
        int max = MathUtils.getMax(new int[] {numGreen, numYellow, numRed});
        int greenBullets, yellowBullets, redBullets;
        greenBullets = yellowBullets = redBullets = 0;

        // On a tie, two or three branches run. Each gives the tied colors four bullets and scales
        // the rest by the same max, so the result does not depend on which branch runs last.
        if(max == numGreen) {
            greenBullets = MAX_BULLETS_PER_COLOR;
            yellowBullets = (int) Math.floor(numYellow * MAX_BULLETS_PER_COLOR / (double)max);
            redBullets = (int) Math.floor(numRed * MAX_BULLETS_PER_COLOR/ (double)max);
        }

        if(max == numYellow) {
            yellowBullets = MAX_BULLETS_PER_COLOR;
            greenBullets = (int) Math.floor(numGreen * MAX_BULLETS_PER_COLOR/ (double)max);
            redBullets = (int) Math.floor(numRed * MAX_BULLETS_PER_COLOR / (double)max) ;
        }

        if(max == numRed) {
            redBullets = MAX_BULLETS_PER_COLOR;
            greenBullets = (int) Math.floor(numGreen * MAX_BULLETS_PER_COLOR / (double)max);
            yellowBullets = (int) Math.floor(numYellow * MAX_BULLETS_PER_COLOR / (double)max);

        }

        int totalBullets = greenBullets + yellowBullets + redBullets;
        int[] colorValues = new int[totalBullets];

        int index = 0;
        for(int i = 0; i<greenBullets; i++) {
            colorValues[index++] = 0;
        }
        for (int i = 0; i < yellowBullets; i++) {
            colorValues[index++] = 1;
        }
        for (int i = 0; i < redBullets; i++) {
            colorValues[index++] = 2;
        }

        overflowNumber = (numGreen + numYellow + numRed) - totalBullets;
        return colorValues;

    }

    public void setRadius(float radius) {
        mRadius = radius;
    }

    public void setData(int[] datapoints) {
        removeAllViews();
        int[] colorValues;
        boolean hasOverflow = false;
        // Inputs of up to twelve points are drawn as given, in their own order, with no overflow
        // label.
        if (datapoints.length <= MAX_BULLETS)
            colorValues = datapoints;
        else {
            // compute layout
            colorValues = computeBulletLayout(datapoints);
            // we get the layout in which colorvalues specify the position of bullets in terms of color
            hasOverflow = true;
        }
        for (int i : colorValues) {
            View view = new View(getContext());
            // The radius is resolved on the first bullet and cached in mRadius unless setRadius
            // set it first. It serves as both the width and the height of each bullet.
            if (null == mRadius) {
                mRadius = getContext().getResources().getDimension(R.dimen.dim_10);
            }
            LayoutParams params = new LayoutParams(mRadius.intValue(), mRadius.intValue());
            params.setMarginStart(10);
            params.gravity = Gravity.CENTER_VERTICAL;
            view.setBackgroundResource(R.drawable.circle_bullet);
            view.setLayoutParams(params);
            // mutate() gives this bullet its own drawable state, so setting its color does not
            // recolor other views that use the same circle resource.
            GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();

            // A value outside 0 to 3 leaves the bullet in the drawable's own color.
            if (i == 0)
                drawable.setColor(getResources().getColor(R.color.green2));
            else if (i == 1)
                drawable.setColor(getResources().getColor(R.color.yellow));
            else if (i == 2)
                drawable.setColor(getResources().getColor(R.color.red));
            else if (i == 3)
                drawable.setColor(getResources().getColor(R.color.black));

            addView(view, params);

        }

        // plus more
        if (hasOverflow) {
            TextView overflow = new TextView(mContext);

            // setTextAppearance(int) exists only from API 23, so older devices use the Context
            // overload.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //noinspection deprecation
                overflow.setTextAppearance(mContext, R.style.text_style_body_5);
            } else {
                overflow.setTextAppearance(R.style.text_style_body_5);
            }
            overflow.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dim_13));
            overflow.setText("...+" + overflowNumber);
            overflow.setTextColor(getResources().getColor(R.color.black_55));
            overflow.setTypeface(FontLoader.getFont(mContext, R.font.kurbosans_lite));

            addView(overflow);
        }

    }

    /**
     * A count of zero or less leaves the row empty. Unlike the array overload, these bullets use a
     * 15 px margin and no vertical centering.
     */
    public void setData(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            if (null == mRadius) {
                mRadius = getContext().getResources().getDimension(R.dimen.dim_10);
            }
            LayoutParams params = new LayoutParams(mRadius.intValue(), mRadius.intValue());
            params.setMarginStart(15);
            view.setLayoutParams(params);

            view.setBackgroundResource(R.drawable.circle_bullet);
            GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();

            drawable.setColor(getResources().getColor(R.color.black));

            addView(view);
        }
    }


}
