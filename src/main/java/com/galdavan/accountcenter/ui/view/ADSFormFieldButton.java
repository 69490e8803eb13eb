package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.FilterSearchClearDateEvent;

/**
 * A form field chosen by a tap (a date): its label, the chosen value under it (its hint while
 * empty), and an x, worded with the label, that clears the value.
 */
public class ADSFormFieldButton extends LinearLayout {
    @Inject
    protected Bus bus;

    private final TextView labelTV;
    private final TextView subLabelTV;
    private final ImageButton clear;

    public ADSFormFieldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        labelTV = new TextView(context);
        // The label and the empty value's hint the layout gives (android:text, android:hint).
        TypedArray label = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        labelTV.setText(label.getText(0));
        addView(labelTV);
        LinearLayout row = new LinearLayout(context);
        subLabelTV = new TextView(context);
        subLabelTV.setHint(label.getText(1));
        label.recycle();
        clear = new ImageButton(context);
        clear.setImageResource(R.drawable.ads_ic_close);
        clear.setContentDescription(context.getString(R.string.adsnac_form_field_clear, labelTV.getText()));
        clear.setVisibility(GONE);
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearValue();
                bus.post(new FilterSearchClearDateEvent());
            }
        });
        row.addView(subLabelTV, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(clear);
        addView(row);
        Injector.inject(this);
    }

    public TextView getLabelTV() {
        return labelTV;
    }

    public TextView getSubLabelTV() {
        return subLabelTV;
    }

    public String getValue() {
        return subLabelTV.getText().toString();
    }

    public void setValue(String value) {
        subLabelTV.setText(value);
        setXVisible();
    }

    public void clearValue() {
        subLabelTV.setText("");
        clear.setVisibility(GONE);
    }

    /**
     * Shows the x once the field holds a value.
     */
    public void setXVisible() {
        clear.setVisibility(getValue().isEmpty() ? GONE : VISIBLE);
    }

    public void setOnSubLabelClickListener(OnClickListener listener) {
        subLabelTV.setOnClickListener(listener);
    }
}
