/*
 * Lays a label TextView above a Spinner, both made in code; the spinner gets no adapter here, so
 * callers fill it through getSpinner and listen through setSpinnerOnChangeListener.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * A drop-down list with its label above it.
 */
public class FloatLabeledSpinner extends LinearLayout {
    private final TextView label;
    private final Spinner spinner;

    public FloatLabeledSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TextView(context);
        spinner = new Spinner(context);
        addView(label);
        addView(spinner);
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public void setSpinnerOnChangeListener(AdapterView.OnItemSelectedListener listener) {
        // Replaces any listener set on the spinner earlier.
        spinner.setOnItemSelectedListener(listener);
    }
}
