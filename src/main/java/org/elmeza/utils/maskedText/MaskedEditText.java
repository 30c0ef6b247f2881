package org.elmeza.utils.maskedText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that formats its digits with a mask, where each '#' takes one digit and other
 * characters are inserted as they are ("###-###-####" turns 5551234567 into 555-123-4567).
 */
public class MaskedEditText extends AppCompatEditText {

    private String mMask;
    private boolean mFormatting;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFormatting || mMask == null) {
                    return;
                }
                mFormatting = true;
                String formatted = applyMask(getRawText());
                if (!formatted.equals(s.toString())) {
                    s.replace(0, s.length(), formatted);
                }
                mFormatting = false;
            }
        });
    }

    /**
     * Sets the mask and reformats the current text with it.
     */
    public void setMask(String mask) {
        String raw = getRawText();
        mMask = mask;
        setText(raw);
    }

    /**
     * The text without the mask's characters: only the digits once a mask is set.
     */
    public String getRawText() {
        String text = getText() == null ? "" : getText().toString();
        if (mMask == null) {
            return text;
        }
        StringBuilder raw = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                raw.append(c);
            }
        }
        return raw.toString();
    }

    private String applyMask(String raw) {
        StringBuilder formatted = new StringBuilder();
        int next = 0;
        for (char m : mMask.toCharArray()) {
            if (next >= raw.length()) {
                break;
            }
            if (m == '#') {
                formatted.append(raw.charAt(next++));
            } else {
                formatted.append(m);
            }
        }
        return formatted.toString();
    }
}
