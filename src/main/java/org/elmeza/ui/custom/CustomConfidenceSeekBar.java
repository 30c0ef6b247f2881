/*
 * Wraps an inflated seek bar and paints its own labels around it: the end values "0" and "10"
 * above each end, the current progress above the thumb, and two description strings below the bar
 * taken from XML attributes. Construction reads the attributes and prepares three text paints;
 * onDraw measures every text each frame and places it relative to the bar's left padding. Callers
 * drive the bar only through setOnSeekBarChangeListener and setProgress.
 */
package org.elmeza.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import org.elmeza.app.R;
import org.elmeza.app.databinding.SeekBarBinding2;

import util.FontLoader;

public class CustomConfidenceSeekBar extends RelativeLayout {

    private SeekBarBinding2 mBinding;

    private TextPaint mTextPaint;
    private TextPaint mFixedValuesTextPaint;
    /**
     * Used for an end value when the progress sits on that end; its settings here match
     * mFixedValuesTextPaint.
     */
    private TextPaint mFixedValuesTextPaintSelected;

    private AppCompatSeekBar seekBar;

    String progressText; 
    String minValueText = "0";
    String maxValueText = "10";
    String minDescriptionTxt; 
    String maxDescriptionTxt;

    Rect minValueBounds = new Rect();
    Rect maxValueBounds = new Rect();

    Rect bounds = new Rect(); 
    Rect minDescriptionBounds = new Rect(); 
    Rect maxDescriptionBounds = new Rect(); 

    /**
     * The bar's left padding minus its thumb offset; adding the offset back gives the plain
     * padding, e.g. padding 40 and offset 16 give 24, and 24 + 16 = 40.
     */
    int leftPadding; 

    public CustomConfidenceSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }


    private void initViews(Context context, AttributeSet attributeSet) {

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mBinding = SeekBarBinding2.inflate(layoutInflater, this, true);
        // A ViewGroup skips onDraw by default; clearing this flag lets the labels be painted.
        setWillNotDraw(false);

        mTextPaint = new TextPaint();
        mTextPaint.setColor(context.getResources().getColor(R.color.textColorMain));
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.confidence_font_size)); 
        mTextPaint.setTypeface(FontLoader.getFont(context, R.font.suisseintlregular));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG); 

        mFixedValuesTextPaint = new TextPaint();
        mFixedValuesTextPaint.setColor(context.getResources().getColor(R.color.textColorLight));
        mFixedValuesTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.confidence_font_size));
        mFixedValuesTextPaint.setTypeface(FontLoader.getFont(context, R.font.suisseintlregular));
        mFixedValuesTextPaint.setTextAlign(Paint.Align.CENTER);
        mFixedValuesTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mFixedValuesTextPaintSelected = new TextPaint();
        mFixedValuesTextPaintSelected.setColor(context.getResources().getColor(R.color.textColorLight));
        mFixedValuesTextPaintSelected.setTextSize(getResources().getDimensionPixelSize(R.dimen.confidence_font_size));
        mFixedValuesTextPaintSelected.setTypeface(FontLoader.getFont(context, R.font.suisseintlregular));
        mFixedValuesTextPaintSelected.setTextAlign(Paint.Align.CENTER);
        mFixedValuesTextPaintSelected.setFlags(Paint.ANTI_ALIAS_FLAG);


        // Read once at construction, so later padding or thumb changes do not move the labels.
        leftPadding = mBinding.seekBar2.getPaddingLeft() - mBinding.seekBar2.getThumbOffset();

        TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.CustomConfidenceSeekBar);
        minDescriptionTxt = a.getString(R.styleable.CustomConfidenceSeekBar_minDescription);
        // Both attributes must be set in XML, because onDraw calls length() on these strings.
        maxDescriptionTxt = a.getString(R.styleable.CustomConfidenceSeekBar_maxDescription);

        // A TypedArray must be recycled once its values have been read.
        a.recycle();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bounds are remeasured each frame so the centre-aligned text can be shifted by half its
        // width.
        mFixedValuesTextPaint.getTextBounds(maxValueText, 0, maxValueText.length(), maxValueBounds);
        mFixedValuesTextPaint.getTextBounds(minValueText, 0, minValueText.length(), minValueBounds);


        //seek bar progress
        progressText = String.valueOf(mBinding.seekBar2.getProgress());
        mTextPaint.getTextBounds(progressText, 0, progressText.length(), bounds);


        // Baseline for the value labels, 10 px above the bar's top; the descriptions sit 30 px
        // below its bottom.
        float yMinValuePos = mBinding.seekBar2.getY() - 10;
        float yMinMaxDescriptionPos = mBinding.seekBar2.getY() + mBinding.seekBar2.getHeight() + 30;

        // Draw min value
        if (mBinding.seekBar2.getProgress() == 0) {
            // Text is centre-aligned, so adding half its width puts its left edge on the bar's
            // padding; with padding 40 and a width of 12 the centre lands at 46.
            canvas.drawText(minValueText, leftPadding + mBinding.seekBar2.getThumbOffset() + minValueBounds.width() / 2, yMinValuePos, mFixedValuesTextPaintSelected);
        } else {
            canvas.drawText(minValueText, leftPadding + mBinding.seekBar2.getThumbOffset() + minValueBounds.width() / 2, yMinValuePos, mFixedValuesTextPaint);
        }

        // Draw max value
        if (mBinding.seekBar2.getProgress() == 10) {
            // Mirrors the min label using the left padding from the right edge, so the text's
            // right edge ends that many pixels inside the view.
            canvas.drawText(maxValueText, getWidth() - leftPadding - mBinding.seekBar2.getThumbOffset() - maxValueBounds.width() / 2, yMinValuePos, mFixedValuesTextPaintSelected);
        } else {
            canvas.drawText(maxValueText, getWidth() - leftPadding - mBinding.seekBar2.getThumbOffset() - maxValueBounds.width() / 2, yMinValuePos, mFixedValuesTextPaint);
        }

        // Draw the progress value above the thumb
        float x = mBinding.seekBar2.getThumb().getBounds().left + leftPadding + mBinding.seekBar2.getThumb().getIntrinsicWidth() / 2;
        // At 0 or 10 the end label is drawn with the selected paint instead, so the number is not
        // shown twice.
        if (mBinding.seekBar2.getProgress() != 0 && mBinding.seekBar2.getProgress() != 10) {
            canvas.drawText(progressText, x, yMinValuePos, mTextPaint);
        }


        mFixedValuesTextPaint.getTextBounds(minDescriptionTxt, 0, minDescriptionTxt.length(), minDescriptionBounds);
        mFixedValuesTextPaint.getTextBounds(maxDescriptionTxt, 0, maxDescriptionTxt.length(), maxDescriptionBounds);

        // Min value and Max value description
        canvas.drawText(minDescriptionTxt, leftPadding + mBinding.seekBar2.getThumbOffset() + minDescriptionBounds.width() / 2, yMinMaxDescriptionPos, mFixedValuesTextPaint);
        canvas.drawText(maxDescriptionTxt, getWidth() - leftPadding - mBinding.seekBar2.getThumbOffset() - maxDescriptionBounds.width() / 2, yMinMaxDescriptionPos, mFixedValuesTextPaint);


    }


    // Set a listener to the seek bar
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        mBinding.seekBar2.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    // Set the seek bar progress
    public void setProgress(int number) {
        mBinding.seekBar2.setProgress(number);
    }

}
