/*
 * Stacks a label over a Spinner in a vertical layout. The label text comes from the layout's
 * android:text. The adapter and selection calls pass straight to the spinner, and getsData exposes
 * it for any other access.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * A form field chosen from a list, with its label.
 */
public class ADSFormDropdown extends LinearLayout {
    private final TextView label;
    private final Spinner sData;

    public ADSFormDropdown(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TextView(context);
        // The label the layout gives (android:text).
        TypedArray text = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // getText gives null when the attribute is absent, which leaves the label empty.
        label.setText(text.getText(0));
        text.recycle();
        sData = new Spinner(context);
        addView(label);
        addView(sData);
    }

    public Spinner getsData() {
        return sData;
    }

    public void setAdapter(SpinnerAdapter adapter) {
        sData.setAdapter(adapter);
    }

    public void setSelection(int position) {
        sData.setSelection(position);
    }
}
