/*
 * Builds a 3-column grid of twelve buttons in the order 1-9, C, 0, OK, so the bottom row reads C,
 * 0, OK. Each click is routed by its key to one of three listener methods: C clears, OK enters,
 * and every other key passes its digit as text.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

/**
 * The PIN pad of sign-in: digits 1-9, clear, 0 and enter.
 */
public class ADSLoginPinKeyPadView extends GridLayout {

    public interface PinKeyPadClickListener {
        void textOnButtonClick(CharSequence text);

        void clearButtonClick();

        void enterButtonClick();
    }

    private PinKeyPadClickListener listener;

    public ADSLoginPinKeyPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "C", "0", "OK"};
        for (final String key : keys) {
            Button button = new Button(context);
            button.setText(key);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks made before a listener is set are ignored.
                    if (listener == null) {
                        return;
                    }
                    // The captured key is compared, not the button's current text, so relabelling
                    // a button would not change what it sends.
                    if ("C".equals(key)) {
                        listener.clearButtonClick();
                    } else if ("OK".equals(key)) {
                        listener.enterButtonClick();
                    } else {
                        listener.textOnButtonClick(key);
                    }
                }
            });
            addView(button);
        }
    }

    public void setPinKeyPadClickListener(PinKeyPadClickListener listener) {
        this.listener = listener;
    }
}
