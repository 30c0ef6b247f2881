/*
 * Draws a light grey ring, two density-independent pixels thick, centred in the view and sized to
 * its shorter side.
 */
package org.elmeza.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring drawn around a user's picture in the user selection list.
 */
public class CircleProgress extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.LTGRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the circle's path, so the full stroke width is removed before
        // halving. A 100 by 120 view with a 3 px stroke gives (100 - 3) / 2 = 48.5, and the ring's
        // outer edge lands at 50.
        float radius = (Math.min(getWidth(), getHeight()) - mPaint.getStrokeWidth()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}
