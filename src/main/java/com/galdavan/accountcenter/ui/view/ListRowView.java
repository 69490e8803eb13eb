package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.utility.Utility;

/**
 * A row of a list: a label with a line under it, and a top border unless switched off.
 */
public class ListRowView extends LinearLayout {
    protected final View topBar;
    protected final TextView label;
    protected final TextView submessage;

    public ListRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        topBar = new View(context);
        topBar.setBackgroundResource(R.drawable.ads_cell_bordertop);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        int padding = (int) getResources().getDimension(R.dimen.adsnac_horizontal_margin_half);
        label = new TextView(context);
        label.setPadding(padding, padding, padding, 0);
        submessage = new TextView(context);
        submessage.setPadding(padding, 0, padding, padding);
        addView(label);
        addView(submessage);
    }

    public TextView getLabel() {
        return label;
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    /**
     * A label in the given size (sp) and colour ("#RRGGBB").
     */
    public void setLabel(String text, float size, String color) {
        label.setText(text);
        label.setTextSize(size);
        label.setTextColor(Utility.parseColor(color));
    }

    public void setLabelTextColor(int color) {
        label.setTextColor(color);
    }

    public void setSubmessageText(String text) {
        submessage.setText(text);
    }

    public void setSubmessageColor(int color) {
        submessage.setTextColor(color);
    }

    public TextView getSubmessageTextView() {
        return submessage;
    }

    public void disableTopBar() {
        topBar.setVisibility(GONE);
    }

    /**
     * The last row of a list is closed with a bottom border.
     */
    public void setLastRow(boolean lastRow) {
        setBackgroundResource(lastRow ? R.drawable.ads_cell_bordertopbottom : 0);
    }
}
