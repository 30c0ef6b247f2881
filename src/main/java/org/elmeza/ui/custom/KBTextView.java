/*
 * A text view whose text size, width and height can come from XML as numbers converted to pixels
 * through ScreenUtils, plus a line spacing multiplier set from code. readAttributes stores the
 * values at construction, and applyAttributes converts and applies them when the view is attached,
 * once layout params exist. Setters called after attaching take effect only on the next attach.
 */
package org.elmeza.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import org.elmeza.app.R;
import org.elmeza.utils.ScreenUtils;

public class KBTextView extends AppCompatTextView {
    /**
     * -1 marks an attribute or setter argument as absent.
     */
    private final int FIELD_ABSENT = -1;
    private float textSizeAsSDP;
    private float widthAsSDP;
    private float heightAsSDP;
    private float lineSpacingMultiplier = 1.0f;
    private int customTypeface;

    public KBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    // typeface changes are ignored
    @Override
    public void setTypeface(@Nullable Typeface tf, int style) {
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        final TypedArray appearance = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.KBTextView, 0, 0);
        try {
            // ScreenUtils picks the size from four device-specific attributes.
            textSizeAsSDP = ScreenUtils.getFloatForDeviceType(context, appearance,
                    R.styleable.KBTextView_textSize_asMDPI,
                    R.styleable.KBTextView_textSize_asTablet,
                    R.styleable.KBTextView_textSize_asSW600,
                    R.styleable.KBTextView_textSize_asSW720);
            widthAsSDP = appearance.getFloat(R.styleable
                    .KBTextView_customWidth_asSDP, FIELD_ABSENT);
            heightAsSDP = appearance.getFloat(R.styleable
                    .KBTextView_publicCustomHeight_asSDP, FIELD_ABSENT);
            customTypeface = appearance.getInteger(R.styleable
                    .KBTextView_customTypeface, FIELD_ABSENT);
        } finally {
            appearance.recycle();
        }
    }

    private void applyAttributes() {
        // COMPLEX_UNIT_PX because the converted value is already in pixels; any other unit would
        // scale it again.
        if (textSizeAsSDP!=FIELD_ABSENT) this.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ScreenUtils.getDiagonalPercent(getContext(), textSizeAsSDP));
        if (widthAsSDP!=FIELD_ABSENT) {
            int getDimensionPixelSize = ScreenUtils.getDiagonalPercent(getContext(), widthAsSDP);
            getLayoutParams().width =getDimensionPixelSize;
            // Also set as the minimum width, so wrap-content measuring cannot shrink the view
            // below it.
            setMinimumWidth(getDimensionPixelSize);
        }

        if (heightAsSDP!=FIELD_ABSENT) getLayoutParams().height = ScreenUtils.getDiagonalPercent(getContext(), heightAsSDP);
        // Left alone at the default 1.0, so line spacing set in XML is kept.
        if (lineSpacingMultiplier!=1.0f) setLineSpacing(0, lineSpacingMultiplier);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyAttributes();
    }

    public void setCustomTypeface(int fontRid){
        // Only stores the id; -1 is ignored and the previous id is kept.
        if(fontRid!=FIELD_ABSENT) {
            this.customTypeface = fontRid;
        }
    }

    public void setLineSpacingMultiplier(double lineSpacingMult){
        // -1 leaves the multiplier unchanged; any other value is narrowed to float and used at the
        // next attach.
        if(lineSpacingMult!=FIELD_ABSENT) {
            this.lineSpacingMultiplier = (float)lineSpacingMult;
        }
    }

}
