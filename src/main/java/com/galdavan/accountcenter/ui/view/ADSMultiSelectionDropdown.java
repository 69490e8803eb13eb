/*
 * Puts a label from the layout's android:text above an ADSMultiSelectorSpinner in a vertical
 * layout. Callers reach the spinner through getSpinner to set items and read the choices.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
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
        // The label the layout gives (android:text).
        TextView label = new TextView(context);
        TypedArray text = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        label.setText(text.getText(0));
        text.recycle();
        addView(label);
        // The spinner gets no attributes, so this view's layout attributes apply only to the
        // container.
        spinner = new ADSMultiSelectorSpinner(context, null);
        addView(spinner);
    }

    public ADSMultiSelectorSpinner getSpinner() {
        return spinner;
    }
}
