/*
 * Draws value labels around an inflated seek bar: fixed 0 and 10 labels above its two ends, the
 * current progress above the thumb, and two description strings from XML below the ends. initView
 * inflates the bar, builds three center-aligned bold paints that differ only in color, and reads
 * the descriptions. onDraw measures every string on each pass and places it using the bar's
 * padding, thumb offset and thumb bounds. When progress is 0 or 10, the matching end label
 * switches to the darker selected paint and the moving label is hidden, so the number never shows
 * twice. Progress changes reach callers only through the forwarded listener.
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

import androidx.appcompat.widget.AppCompatSeekBar;

import org.elmeza.app.R;
import org.elmeza.app.databinding.SeekBarBinding;

import util.FontLoader;

public class CustomImportanceSeekBar extends RelativeLayout {
    private TextPaint mTextPaint, mFixedValuesTextPaint, mFixedValuesTextPaintSelected;
    private AppCompatSeekBar seekBar;
    /**
     * End labels. onDraw compares progress against the literals 0 and 10, so changing these
     * strings does not change which progress counts as an end.
     */
    String minValueText = "0", maxValueText = "10";
    /**
     * Scratch rectangles refilled by getTextBounds on every onDraw, so drawing allocates no new
     * Rect.
     */
    Rect minValueBounds = new Rect();
    Rect maxValueBounds = new Rect();
    Rect minDescriptionBounds = new Rect();
    Rect maxDescriptionBounds = new Rect();
    Rect bounds = new Rect();
    /**
     * The bar's left padding minus its thumb offset. onDraw adds the thumb offset back for the end
     * labels, so padding 32 and offset 12 give 20 here and an end-label anchor of 32.
     */
    int leftPadding;
    String progressText;
    private SeekBarBinding mBinding;

    String minDescriptionTxt;
    String maxDescriptionTxt;

    public CustomImportanceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Attaches the inflated layout to this view as its child.
        mBinding = SeekBarBinding.inflate(layoutInflater, this, true);
        // ViewGroups skip onDraw by default; without this the labels would never be drawn.
        setWillNotDraw(false);

        mTextPaint = new TextPaint();
        mTextPaint.setColor(context.getResources().getColor(R.color.color_GrayMedium));
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen._13sdp));
        mTextPaint.setTypeface(FontLoader.getFont(context, R.font.graphik_bold));
        // CENTER alignment makes each x passed to drawText the text's midpoint, which is why
        // onDraw adds half the measured width at the ends.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mFixedValuesTextPaint = new TextPaint();
        mFixedValuesTextPaint.setColor(context.getResources().getColor(R.color.color_GrayLight));
        mFixedValuesTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen._13sdp));
        mFixedValuesTextPaint.setTypeface(FontLoader.getFont(context, R.font.graphik_bold));
        mFixedValuesTextPaint.setTextAlign(Paint.Align.CENTER);
        mFixedValuesTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mFixedValuesTextPaintSelected = new TextPaint();
        mFixedValuesTextPaintSelected.setColor(context.getResources().getColor(R.color.color_Dark));
        mFixedValuesTextPaintSelected.setTextSize(getResources().getDimensionPixelSize(R.dimen._13sdp));
        mFixedValuesTextPaintSelected.setTypeface(FontLoader.getFont(context, R.font.graphik_bold));
        mFixedValuesTextPaintSelected.setTextAlign(Paint.Align.CENTER);
        mFixedValuesTextPaintSelected.setFlags(Paint.ANTI_ALIAS_FLAG);

         // The descriptions come only from these XML attributes, and onDraw measures both on every
         // pass.
         TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.CustomImportanceSeekBar);
         minDescriptionTxt = arr.getString(R.styleable.CustomImportanceSeekBar_minDescriptionTxt);
         maxDescriptionTxt = arr.getString(R.styleable.CustomImportanceSeekBar_maxDescriptionTxt);
         arr.recycle();

         // Computed once at construction from the inflated bar's padding.
         leftPadding = mBinding.seekBar.getPaddingLeft() - mBinding.seekBar.getThumbOffset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mFixedValuesTextPaint.getTextBounds(maxValueText, 0, maxValueText.length(), maxValueBounds);
        mFixedValuesTextPaint.getTextBounds(minValueText, 0, minValueText.length(), minValueBounds);
        progressText = String.valueOf(mBinding.seekBar.getProgress());
        mTextPaint.getTextBounds(progressText, 0, progressText.length(), bounds);

        // Labels sit 10 px above the bar's top edge and descriptions 30 px below its bottom, in
        // this layout's coordinates because getY is relative to the parent.
        float yPos = mBinding.seekBar.getY() - 10;
        float descriptionYPos = mBinding.seekBar.getY() + mBinding.seekBar.getHeight() + 30;

        if (mBinding.seekBar.getProgress() == 0) {
            // Aligns "0" with the bar's padding: with padding 32, offset 12 and text width 8, x =
            // 20 + 12 + 4 = 36, so the centered text spans 32 to 40.
            canvas.drawText(minValueText,
                    leftPadding + mBinding.seekBar.getThumbOffset() + minValueBounds.width() / 2, yPos, mFixedValuesTextPaintSelected);
        } else {
            canvas.drawText(minValueText,
                    leftPadding + mBinding.seekBar.getThumbOffset() + minValueBounds.width() / 2, yPos, mFixedValuesTextPaint);
        }

        if (mBinding.seekBar.getProgress() == 10) {
            // Mirror of the left label, measured back from getWidth() with the same left padding
            // used as the right inset.
            canvas.drawText(maxValueText,
                    getWidth() - leftPadding -mBinding.seekBar.getThumbOffset() - maxValueBounds.width() / 2, yPos, mFixedValuesTextPaintSelected);
        } else {
            canvas.drawText(maxValueText,
                    getWidth() - leftPadding -mBinding.seekBar.getThumbOffset() - maxValueBounds.width() / 2, yPos, mFixedValuesTextPaint);
        }
        // SeekBar draws its thumb shifted by left padding minus thumb offset, which is exactly
        // leftPadding, so adding it moves the thumb bounds into bar coordinates; half the
        // intrinsic width then centers the label on the thumb.
        float xPos = mBinding.seekBar.getThumb().getBounds().left
                + leftPadding
                + mBinding.seekBar.getThumb().getIntrinsicWidth() / 2;

        if (mBinding.seekBar.getProgress() == 0 || mBinding.seekBar.getProgress() == 10) {
            // don't draw the middle value
        } else {
            canvas.drawText(progressText, xPos, yPos, mTextPaint);
        }

        mFixedValuesTextPaint.getTextBounds(minDescriptionTxt, 0, minDescriptionTxt.length(), minDescriptionBounds);
        mFixedValuesTextPaint.getTextBounds(maxDescriptionTxt, 0, maxDescriptionTxt.length(), maxDescriptionBounds);
        canvas.drawText(minDescriptionTxt, leftPadding +
                        mBinding.seekBar.getThumbOffset() + minDescriptionBounds.width() / 2,
                descriptionYPos, mFixedValuesTextPaint);
        canvas.drawText(maxDescriptionTxt,
                getWidth() - leftPadding -mBinding.seekBar.getThumbOffset() - maxDescriptionBounds.width() / 2,
                descriptionYPos, mFixedValuesTextPaint);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener){
        mBinding.seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    public void setProgress(int progress){
        // Forwards to the inner bar; no progress is stored here, and onDraw reads it back from the
        // bar on each pass.
        mBinding.seekBar.setProgress(progress);
    }
}
