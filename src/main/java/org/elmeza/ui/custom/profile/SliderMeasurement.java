/*
 * A horizontal ruler-style slider for entering a body measurement by dragging. Moving a touch
 * along X changes mValue, which is clamped to a minimum and maximum read from layout attributes or
 * set through the setters. Each change goes to an optional ValueListener, with a flag that tells
 * user drags apart from setValue calls. onDraw paints 29 ticks centered on the current value, with
 * labels on major ticks and a full-height center marker, using the size onMeasure last stored. The
 * measurement type decides how labels read and how far apart major ticks are.
 */
package org.elmeza.ui.custom.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import org.elmeza.app.R;

import util.FontLoader;

public class SliderMeasurement extends AppCompatImageView {
    private final String TAG = "ElmezaMeasurement";

    public static enum MeasurementType {
        Feet,
        Centimeters,
        Pounds,
        Kilograms
    }

    public interface ValueListener {
        void onValueChanged(float value, boolean fromUser);
    }

    private Rect bounds = new Rect();

    private Context mContext;

    /**
     * This is the desired size before measuring. onMeasure overwrites both values with the size
     * actually given, and onDraw works from them.
     */
    private int mWidth = 80;
    private int mHeight = 30;
    private Paint mPaint;

    private float mValue = 200;
    private int mMajorTicks = 10;
    /**
     * theta_old keeps the X position of the previous touch event, so each move is measured from
     * the last one.
     */
    private float angle = 0, theta_old = 0;
    /**
     * An odd number of ticks: the tick at index i stands for mValue - 14 + i.
     */
    private int tickMarks = 29;
    private ValueListener listener;
    private int mMeasurementMin = 0;
    private int mMeasurementMax = 0;
    private float mFontSize;

    private MeasurementType mType = MeasurementType.Pounds;

    public SliderMeasurement(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SliderMeasurement, 0, 0);

        try{
            // This will default to 0.
            mMeasurementMin = attributes.getInteger(1, 0);
            // Only the lower bound is applied to the starting value of 200 here.
            if (mValue < mMeasurementMin)
                mValue = mMeasurementMin;

            // Attribute index 0 is the maximum, defaulting to 999. Index 2 is the font size for
            // mPaint, falling back to the indicator_font dimension.
            mMeasurementMax = attributes.getInteger(0, 999);
            mFontSize = attributes.getDimension(2, getContext().getResources().getDimension(R.dimen.indicator_font));
        } finally {
            // Recycling inside finally releases the typed array even if reading an attribute
            // throws.
            attributes.recycle();
        }

        init(context);
    }

    /**
     * Labels depend on the type. Kilograms values count tenths, so 725 shows "72". Feet values
     * count inches and show whole feet only, so 72 shows "6'".
     */
    private String formatValue(int value) {
        switch (mType) {
            case Centimeters:
            case Pounds:
                return Integer.toString(value);

            case Kilograms:
                return Integer.toString(value / 10);

            case Feet:
                return ((value / 12) + "'");

            default:
                return String.valueOf(value);
        }
    }

    private boolean onTouch(View v, MotionEvent event) {
        // Only the first pointer's X position is used. Down events just record the starting point,
        // so the first move does not jump.
        float newTheta = event.getX(0);
        int action = (event.getAction() & MotionEvent.ACTION_MASK);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                theta_old = newTheta;
                break;

            case MotionEvent.ACTION_MOVE:
                invalidate();
                float delta = newTheta - theta_old;
                theta_old = newTheta;
                // A jump of more than 100 px between events is dropped, but theta_old already
                // holds the new X for the next move.
                if (Math.abs(delta) > 100)
                    return true;
                // Every 50 px of drag changes the value by 1, in the opposite direction to the
                // finger: dragging right by 100 px lowers 200 to 198.
                mValue -= (delta / 50);

                if (mValue < mMeasurementMin)
                    mValue = mMeasurementMin;

                if (mValue > mMeasurementMax)
                    mValue = mMeasurementMax;

                // Listeners receive the clamped value, with fromUser set to true, on each accepted
                // move.
                notifyListener(true);

                break;
        }

        return true;
    }

    private void notifyListener(boolean fromUser) {
        if (listener != null)
            listener.onValueChanged(getValue(), fromUser);
    }

    TextPaint textPaint = new TextPaint();

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(mFontSize);
        mPaint.setStrokeWidth(3);
    }

    public void init(Context context){
        mContext = context;

        initPaint();

        setOnTouchListener((view, motionEvent) -> SliderMeasurement.this.onTouch(view, motionEvent));
    }

    public MeasurementType getType() {
        return mType;
    }

    public float getValue() {
        return mValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int lineColor = getResources().getColor(R.color.color_drawer_title);
        int lineShortColor = getResources().getColor(R.color.color_metric_dark);

        int resultColor = ContextCompat.getColor(getContext(), R.color.color_dark_green);

        // The width left after padding is shared evenly among the ticks: 300 px with no padding
        // gives a gap of 10.
        int gap = (mWidth - getPaddingLeft() - getPaddingRight()) / tickMarks;

        mPaint.setStyle(Paint.Style.FILL);

        // The fractional part shifts every tick so the scale slides smoothly. At 200.3 with a gap
        // of 10, the offset is floor(10 * 0.7) = 7 px.
        float decimal = (float)(mValue - Math.floor(mValue));
        int offset = (int)Math.floor((gap * (1.0 - decimal)));

        if (mType == MeasurementType.Feet) {
            mMajorTicks = 12;
        } else {
            mMajorTicks = 10;
        }

        int middle = 0;

        for (int i = 0; i < tickMarks; i++) {
            int left = (i * gap);
            // pos runs from mValue - 14 to mValue + 14. A position whose whole part divides by the
            // major step (12 for Feet, 10 otherwise) gets a label and the long-tick color.
            double pos = mValue - (tickMarks / 2) + i;

            if (Math.floor(pos) % mMajorTicks == 0) {
                mPaint.setColor(lineColor);
                int num = (int) Math.floor(pos);
                // Negative major positions get the major color but no label.
                if (num > -1) {
                    String line = formatValue(num);
                    textPaint.setTextSize(50.0f);
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    textPaint.setColor(resultColor);
                    textPaint.setTypeface(FontLoader.getFont(getContext(), R.font.aileron_bold));

                    textPaint.getTextBounds(line, 0, line.length(), bounds);

                    canvas.drawText(line, left + offset + getPaddingLeft() - ((float)(bounds.right - bounds.left) / 2),
                            mHeight - 120, textPaint);
                }
            } else {
                mPaint.setColor(lineShortColor);
            }

            // The center marker sits at the left edge of tick index 15, without the fractional
            // offset, so it stays fixed while the ticks slide under it.
            if (i - 1 == tickMarks / 2)
                middle = left + getPaddingLeft();

            canvas.drawRect(left + offset + getPaddingLeft() - 6, mHeight - 100,
                    left + offset + getPaddingLeft() + 6, mHeight, mPaint);
        }

        mPaint.setColor(lineColor);

        // The marker spans the full view height, from 0 to mHeight.
        canvas.drawRect(middle - 6, mHeight - mHeight, middle + 6, mHeight, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = mWidth;
        int desiredHeight = mHeight;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            width = desiredWidth;
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {
            //Be whatever you want
            height = desiredHeight;
        }

        //MUST CALL THIS
        setMeasuredDimension(width, height);

        // Storing the measured size lets onDraw lay out ticks for the real width. The 80 by 30
        // defaults serve as the desired size, and as a cap under AT_MOST.
        mWidth = width;
        mHeight = height;
    }

    /**
     * The bound setters leave the current value as it is; new bounds take effect on the next drag.
     */
    public void setMaxValue(int maxValue) {
        mMeasurementMax = maxValue;
    }

    public void setMeasurementListener(ValueListener listener) {
        this.listener = listener;
    }

    public void setMinValue(int minValue) {
        mMeasurementMin = minValue;
    }

    /**
     * The new type shows on the next redraw, because this setter does not invalidate the view.
     */
    public void setType(MeasurementType type) {
        this.mType = type;
    }

    /**
     * The value is stored without clamping to the bounds and reported with fromUser false, so
     * listeners can tell code changes from drags.
     */
    public void setValue(float value) {
        this.mValue = value;
        requestLayout();
        invalidate();

        notifyListener(false);
    }
}
