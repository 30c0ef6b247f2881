/*
 * Stand-in for the bar and line chart base of MPAndroidChart (com.github.mikephil.charting),
 * which no registry serves; only the members the profile charts call. A plain View: a left axis
 * with labels, one slot per x value with its label below, and at most the visible range of slots,
 * scrolled by a horizontal drag (reported to the gesture listener) or by moveViewToX. It does not
 * zoom, scale or highlight, and draws no legend, grid background or value labels.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Each draw recomputes the value range and plot area from the data and axes, draws the left axis
 * and x labels, then calls drawData. The visible window is only a whole-slot offset and count,
 * where MPAndroidChart moves and scales a viewport matrix, so scrolling here always jumps by whole
 * x slots.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    /** Paints the no-data texts. */
    protected Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;
    protected T mData;
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private String mDescription = "";
    private String mNoDataText = "";
    private String mNoDataTextDescription;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private int mLowestVisibleX;
    private float mPhaseY = 1f;
    private OnChartGestureListener mGestureListener;
    private float mLastTouchX;
    private boolean mDragged;
    private float mContentLeft;
    private float mContentTop;
    private float mContentRight;
    private float mContentBottom;
    private float mYMin;
    private float mYMax;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(12 * mDensity);
        mAxisPaint.setTextSize(10 * mDensity);
    }

    public void setData(T data) {
        mData = data;
        mLowestVisibleX = 0;
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() == 0;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /** Kept for the callers; only the left axis is drawn. */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(String description) {
        mDescription = description;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
        invalidate();
    }

    // This chart never zooms, scales or draws a grid background: the callers only turn those off.
    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    /** Shows at most this many x slots at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        moveViewToX(mLowestVisibleX);
    }

    /** Scrolls so that the slot at this x index is the first shown, as far as the data goes. */
    public void moveViewToX(float xIndex) {
        int last = mData == null ? 0 : mData.getXValCount() - getVisibleXCount();
        mLowestVisibleX = Math.max(0, Math.min((int) xIndex, last));
        invalidate();
    }

    public int getLowestVisibleXIndex() {
        return mLowestVisibleX;
    }

    /** Grows the values from the bottom of the chart to their height. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            mPhaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private int getVisibleXCount() {
        int count = mData == null ? 0 : mData.getXValCount();
        return Math.max(1, (int) Math.min(count, mVisibleXRangeMaximum));
    }

    protected boolean isVisible(int xIndex) {
        return xIndex >= mLowestVisibleX && xIndex < mLowestVisibleX + getVisibleXCount();
    }

    protected float getSlotWidth() {
        return (mContentRight - mContentLeft) / getVisibleXCount();
    }

    protected float getSlotLeft(int xIndex) {
        return mContentLeft + (xIndex - mLowestVisibleX) * getSlotWidth();
    }

    /** The pixel height of a value, its animation phase applied from the base line up. */
    protected float getPixelY(float value) {
        float base = getBaseValue();
        return toPixel(base + (value - base) * mPhaseY);
    }

    private float toPixel(float value) {
        return mContentBottom - (value - mYMin) / (mYMax - mYMin) * (mContentBottom - mContentTop);
    }

    /** Where bars start: zero, or the bottom of the axis when it lies above zero. */
    protected float getBaseValue() {
        return Math.max(mYMin, Math.min(0, mYMax));
    }

    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            float x = getWidth() / 2f;
            float y = getHeight() / 2f;
            canvas.drawText(mNoDataText, x, y, mInfoPaint);
            if (!TextUtils.isEmpty(mNoDataTextDescription)) {
                canvas.drawText(mNoDataTextDescription, x, y + mInfoPaint.getTextSize() * 1.5f,
                        mInfoPaint);
            }
            return;
        }
        computeYRange();
        float textSize = mAxisPaint.getTextSize();
        int labelCount = mAxisLeft.getLabelCount();
        String[] labels = new String[labelCount];
        float labelWidth = 0;
        for (int i = 0; i < labelCount; i++) {
            labels[i] = mAxisLeft.getFormattedLabel(mYMin + (mYMax - mYMin) * i / (labelCount - 1));
            labelWidth = Math.max(labelWidth, mAxisPaint.measureText(labels[i]));
        }
        mContentLeft = (mAxisLeft.isEnabled() ? labelWidth : 0) + textSize / 2;
        mContentTop = textSize;
        mContentRight = getWidth() - textSize / 2;
        mContentBottom = getHeight() - (mXAxis.isEnabled() ? 2 * textSize : textSize);
        if (mAxisLeft.isEnabled()) {
            drawLeftAxis(canvas, labels);
        }
        if (mXAxis.isEnabled()) {
            drawXAxis(canvas);
        }
        drawData(canvas);
        if (!TextUtils.isEmpty(mDescription)) {
            mAxisPaint.setColor(Color.BLACK);
            mAxisPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, mContentRight, getHeight() - textSize / 4, mAxisPaint);
        }
    }

    /**
     * MPAndroidChart's y axis by default pads its range by a share above and below the values.
     * This stub takes the data's highest value as the top and the lower of zero and the lowest
     * value as the bottom, so the tallest value touches the top of the plot: with values 3 and 7
     * the axis runs from 0 to 7.
     */
    private void computeYRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                min = Math.min(min, entry.getVal());
                max = Math.max(max, entry.getVal());
            }
        }
        mYMin = mAxisLeft.getAxisMinValue();
        mYMax = mAxisLeft.getAxisMaxValue();
        if (Float.isNaN(mYMin)) {
            mYMin = Math.min(0, min);
        }
        if (Float.isNaN(mYMax)) {
            mYMax = max;
        }
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1;
        }
    }

    private void drawLeftAxis(Canvas canvas, String[] labels) {
        float textSize = mAxisPaint.getTextSize();
        mAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < labels.length; i++) {
            float y = mContentBottom - (mContentBottom - mContentTop) * i / (labels.length - 1);
            mAxisPaint.setColor(mAxisLeft.getTextColor());
            canvas.drawText(labels[i], mContentLeft - textSize / 4, y + textSize / 3, mAxisPaint);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mContentLeft, y, mContentRight, y, mAxisPaint);
            }
        }
        mAxisPaint.setColor(Color.GRAY);
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContentLeft, mContentTop, mContentLeft, mContentBottom, mAxisPaint);
        }
        if (mAxisLeft.isDrawZeroLineEnabled() && mYMin < 0 && mYMax > 0) {
            canvas.drawLine(mContentLeft, toPixel(0), mContentRight, toPixel(0), mAxisPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        float slot = getSlotWidth();
        mAxisPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = mLowestVisibleX; i < mLowestVisibleX + getVisibleXCount(); i++) {
            float center = getSlotLeft(i) + slot / 2;
            if (mXAxis.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(Color.LTGRAY);
                canvas.drawLine(center, mContentTop, center, mContentBottom, mAxisPaint);
            }
            if (i >= mData.getXVals().size()) {
                continue;
            }
            String label = mData.getXVals().get(i);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mAxisPaint.measureText(label) / 2;
                center = Math.max(half, Math.min(getWidth() - half, center));
            }
            mAxisPaint.setColor(mXAxis.getTextColor());
            canvas.drawText(label, center, mContentBottom + 1.5f * mAxisPaint.getTextSize(),
                    mAxisPaint);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(Color.GRAY);
            canvas.drawLine(mContentLeft, mContentBottom, mContentRight, mContentBottom,
                    mAxisPaint);
        }
    }

    /** A horizontal drag scrolls by whole slots, each step reported as a translation. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                mDragged = false;
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(event, ChartGesture.NONE);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float slot = getSlotWidth();
                // MPAndroidChart translates by the finger's exact distance on each move and
                // reports that distance. This stub waits for a whole slot width, moves by whole
                // slots, keeps the remainder for the next move and reports the slots' width. For
                // example, with 40 px slots, a 100 px drag to the left moves two slots, reports
                // -80 and keeps 20.
                int shift = slot > 0 ? (int) ((mLastTouchX - event.getX()) / slot) : 0;
                if (shift != 0) {
                    mLastTouchX -= shift * slot;
                    mDragged = true;
                    moveViewToX(mLowestVisibleX + shift);
                    if (mGestureListener != null) {
                        mGestureListener.onChartTranslate(event, -shift * slot, 0);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event,
                            mDragged ? ChartGesture.DRAG : ChartGesture.NONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
