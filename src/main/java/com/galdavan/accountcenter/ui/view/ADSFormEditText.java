/*
 * Holds one ValidationEditText in a vertical layout and passes this view's own layout attributes
 * on to it. setText writes through to the edit text that the ValidationEditText exposes.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A form field typed in (an amount), built on a ValidationEditText.
 */
public class ADSFormEditText extends LinearLayout {
    private final ValidationEditText editText;

    public ADSFormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new ValidationEditText(context, attrs);
        addView(editText);
    }

    public ValidationEditText getEditText() {
        return editText;
    }

    public void setText(String text) {
        editText.getEditText().setText(text);
    }
}
