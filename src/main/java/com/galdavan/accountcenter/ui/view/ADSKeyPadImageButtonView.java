package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * A key of the PIN pad drawn as an image (the enter key); dimmed while disabled.
 */
public class ADSKeyPadImageButtonView extends AppCompatImageButton {

    public ADSKeyPadImageButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }
}
