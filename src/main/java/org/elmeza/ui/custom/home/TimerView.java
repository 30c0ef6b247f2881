/*
 * Draws a circular ring timer: a faded full ring with a colored arc on top whose sweep shows the
 * remaining fraction, animated over one second by animateToPercentage. onMeasure forces the view
 * square. onSizeChanged allocates an offscreen bitmap and computes the ring bounds, and onDraw
 * paints into that bitmap and then copies it to the screen. currentValue keeps the last animated
 * fraction, starting at a full ring, so each new animation begins where the previous one stopped.
 */
package org.elmeza.ui.custom.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.concurrent.TimeUnit;

import org.elmeza.app.R;

public class TimerView extends View {

    private final static int ARC_START_ANGLE = 90;
    private Paint mEraserPaint;
    private Paint mCirclePaint;

    private Paint mFadedCirclePaint;
    private Bitmap mBitmap;
    private Canvas mCanvas;

    private float mCircleSweepAngle;
    private RectF mCircleInnerBounds;
    private RectF mCircleOuterBounds;

    // thickness as fraction of width (Radius)
    private final static float THICKNESS_SCALE = 0.07F;
    private int fadedCircleColor;
    private final String TAG = TimerView.class.getSimpleName();

    private ValueAnimator mTimerAnimator;
    private int animationDuration = 1; // in seconds

    private float currentValue = 1.0F;
    public TimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int circleColor = Color.RED;
        // parse attrs

        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimerView);

            if (null != typedArray) {

                // Reads the first attribute of the TimerView styleable as the arc color, falling
                // back to red.
                circleColor = typedArray.getColor(0, Color.RED);

                // release
                typedArray.recycle();
            }
        }

        fadedCircleColor = getResources().getColor(R.color.blue_mid_15);

        // initialize paints
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(circleColor);

        mFadedCirclePaint = new Paint();
        mFadedCirclePaint.setAntiAlias(true);
        mFadedCirclePaint.setColor(fadedCircleColor);

        mEraserPaint = new Paint();
        mEraserPaint.setAntiAlias(true);
        mEraserPaint.setColor(Color.TRANSPARENT);
        // CLEAR mode makes anything drawn with this paint erase pixels to transparent, which is
        // how the hole in the ring is cut.
        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    }

    /**
     * A fraction of 0.75 gives a 270 degree sweep.
     */
    private void setSweepFraction(float fraction) {
        mCircleSweepAngle = 360 * fraction;
        invalidate();
    }

    private void onAnimationUpdate(ValueAnimator valueAnimator) {
        final float angle = (float) valueAnimator.getAnimatedValue();
        setSweepFraction(angle);
        currentValue = (float) valueAnimator.getAnimatedValue();
    }


    private void updateBounds() {
        // The ring is 7% of the width thick on every side, so a 200 px view gets a 14 px ring.
        float thickness = getWidth() * THICKNESS_SCALE;

        // bounds to draw arc of faded circle
        mCircleOuterBounds = new RectF(0, 0, getWidth(), getHeight());

        // bounds to erase the inner part
        mCircleInnerBounds = new RectF(
                mCircleOuterBounds.left + thickness,
                mCircleOuterBounds.top + thickness,
                mCircleOuterBounds.right - thickness,
                mCircleOuterBounds.bottom - thickness);

        invalidate();
    }

    /**
     * The arc shows the part not yet used. A value of 25 animates to a fraction of 0.75 (270
     * degrees) and 100 animates to an empty arc. A value above 100 is clamped to 100.
     */
    public void animateToPercentage(int value){
        if(value>100){
            value = 100;
        }

        // A running animation is cancelled so that two animators never both write the sweep. The
        // new one starts from the currentValue the old one last wrote.
        if (null != mTimerAnimator && mTimerAnimator.isRunning()) {
            mTimerAnimator.cancel();
        }

        mTimerAnimator = ValueAnimator.ofFloat(currentValue, 1.0F - (float)value/100);
        mTimerAnimator.setDuration(TimeUnit.SECONDS.toMillis(animationDuration));
        mTimerAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // next, attach update listener
        mTimerAnimator.addUpdateListener(this::onAnimationUpdate);

        // start animating
        mTimerAnimator.start();
    }

    /**
     * Needs mCanvas, mBitmap and both bounds, which onSizeChanged sets up once the view has a
     * non-zero size.
     */
    @Override
    protected void onDraw(android.graphics.Canvas canvas) {

        // first, clear bitmap
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // second, draw faded circle to bitmap
        // we have to use bounds of outer circle
        mCanvas.drawArc(mCircleOuterBounds,
                ARC_START_ANGLE,
                360,
                true, mFadedCirclePaint);

        // Erasing the inner oval after drawing the filled pie leaves only the outer ring. This
        // happens on the offscreen bitmap, so only the ring's own pixels are cleared and not
        // whatever lies under the view.
        mCanvas.drawOval(mCircleInnerBounds, mEraserPaint);

        // Start angle 90 is the bottom of the circle, since Android measures angles clockwise from
        // the right. The colored wedge is drawn and hollowed the same way as the faded ring.
        if (mCircleSweepAngle > 0) {
            mCanvas.drawArc(mCircleOuterBounds,
                    ARC_START_ANGLE,
                    mCircleSweepAngle,
                    true,
                    mCirclePaint);

            mCanvas.drawOval(mCircleInnerBounds, mEraserPaint);
        }
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // use the smaller measured side so the view is square
         int circleSize = getMeasuredWidth() > getMeasuredHeight() ?
                getMeasuredHeight() : getMeasuredWidth();


        // A 300 by 200 measure becomes 200 by 200.
        setMeasuredDimension(circleSize, circleSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // The bitmap is rebuilt only for a non-zero size that differs from the old one, while the
        // bounds are recomputed on every call.
        if (!(w == 0 || h == 0)) {
            if (!(w == oldw && h == oldh)) {
                mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                mBitmap.eraseColor(Color.TRANSPARENT);
                mCanvas = new Canvas(mBitmap);
            }
        }
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();

    }
}
