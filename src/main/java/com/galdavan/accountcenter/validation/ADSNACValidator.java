package com.galdavan.accountcenter.validation;

import ads.com.andreabaccega.widget.DefaultEditTextValidator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The validator of a ValidationEditText; it keeps the message of the last failed test so the
 * field can show it in its own error view.
 */
public class ADSNACValidator extends DefaultEditTextValidator {

    public ADSNACValidator(EditText editText, AttributeSet attrs, Context context) {
        super(editText, attrs, context);
    }

    public String getErrorMessage() {
        return lastError;
    }
}
