/*
 * Stacks a radio button, a description and a hidden error line, and turns a tap anywhere on the
 * row into a call to the listener with the row's value. The radio isn't clickable itself, so its
 * checked state changes only through setChecked, letting the caller decide which rows are chosen.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.utility.Utility;

import com.galdavan.accountcenter.ui.view.interfaces.ListRowSelectableOnClickListener;

/**
 * A row that can be chosen (a payment amount, a bank account): a check mark, a label, a
 * description and the value the row stands for.
 */
public class ListRowSelectableView extends LinearLayout {
    private final TextView label;
    private final TextView desc;
    private final RadioButton check;
    private final TextView error;
    /**
     * Any object the caller ties to the row; it reaches the listener unchanged and may be null.
     */
    private Object value;
    private boolean allowMultipleClicks = true;
    private ListRowSelectableOnClickListener listener;

    public ListRowSelectableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) getResources().getDimension(R.dimen.adsnac_horizontal_margin_half);
        setPadding(padding, padding, padding, padding);
        check = new RadioButton(context);
        // Taps fall through to the row, so the row's handler is the only way a choice is reported.
        check.setClickable(false);
        // The radio carries the row's label, its word.
        label = check;
        desc = new TextView(context);
        addView(check);
        addView(desc);
        error = new TextView(context);
        error.setVisibility(GONE);
        addView(error);
        // The base setter installs the row's own handler; callers register through
        // setListRowSelectableOnClickListener instead.
        super.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                // With multiple clicks off, a tap on an already checked row is ignored; with them
                // on, every tap is reported.
                if (!allowMultipleClicks && check.isChecked()) {
                    return;
                }
                // Without a listener, taps do nothing.
                if (listener != null) {
                    listener.onClick(v, value);
                }
            }
        });
    }

    public String getLabel() {
        return label.getText().toString();
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public String getDesc() {
        return desc.getText().toString();
    }

    public void setDesc(String text) {
        desc.setText(text);
    }

    /**
     * The last row of a list is closed with a bottom border.
     */
    public void setLastRow(boolean lastRow) {
        // Every row gets a top border; the last row also gets the bottom one.
        setBackgroundResource(lastRow ? R.drawable.ads_cell_bordertopbottom : R.drawable.ads_cell_bordertop);
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setChecked(boolean checked) {
        check.setChecked(checked);
    }

    public void setAllowMultipleClicks(boolean allowMultipleClicks) {
        this.allowMultipleClicks = allowMultipleClicks;
    }

    public void setListRowSelectableOnClickListener(ListRowSelectableOnClickListener listener) {
        this.listener = listener;
    }

    public void setLabelVisibility(int visibility) {
        label.setVisibility(visibility);
    }

    public void setTextViewErrorVisibility(boolean visible) {
        error.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The text colour ("#RRGGBB") of a row that can't be chosen.
     */
    public void setDisabledTextColor(String color) {
        // Only the label and description change; the error line keeps its colour.
        label.setTextColor(Utility.parseColor(color));
        desc.setTextColor(Utility.parseColor(color));
    }
}
