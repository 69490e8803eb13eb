package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form field where several choices can be ticked, with its label.
 */
public class ADSMultiSelectionDropdown extends LinearLayout {
    private final ADSMultiSelectorSpinner spinner;

    public ADSMultiSelectionDropdown(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(new TextView(context));
        spinner = new ADSMultiSelectorSpinner(context, null);
        addView(spinner);
    }

    public ADSMultiSelectorSpinner getSpinner() {
        return spinner;
    }
}
