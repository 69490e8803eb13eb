/*
 * Wraps the password transformation so one flag picks dots or the plain text; the flag is final,
 * so switching needs a new instance set on the field.
 */
package com.galdavan.accountcenter.ui.view;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows a secret field's text as dots (obscured) or as typed.
 */
public class SecureTransformationMethod extends PasswordTransformationMethod {
    private final boolean obscure;

    public SecureTransformationMethod(boolean obscure) {
        this.obscure = obscure;
    }

    public boolean getObscure() {
        return obscure;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Unobscured, the text is passed back unchanged.
        return obscure ? super.getTransformation(source, view) : source;
    }
}
