/*
 * Builds a vertical stack: a row with the label taking the spare width and the value and arrow at
 * its right end, then a details line, an extended details block and an error line, the last two
 * hidden until a caller shows them. The getters hand the inner views to callers for styling, and
 * the arrow can be switched between the chevron and an error icon.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.R;

/**
 * A row showing a label and a chosen value, with details under it and an arrow (or an error mark)
 * at its end; a tap changes the value.
 */
public class ListButtonValueView extends LinearLayout {
    private final TextView label;
    private final TextView value;
    private final TextView details;
    private final LinearLayout detailsExtendedWrapper;
    private final TextView detailsExtended;
    private final TextView error;
    private final ImageView arrow;

    public ListButtonValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        label = new TextView(context);
        value = new TextView(context);
        arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.ads_listview_arrow);
        // Width 0 with weight 1 gives the label all width left after the value and arrow, pushing
        // them to the end of the row.
        row.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(value);
        row.addView(arrow);
        addView(row);
        details = new TextView(context);
        addView(details);
        detailsExtendedWrapper = new LinearLayout(context);
        // Stays hidden until a caller makes the wrapper from getDetailsExtendedWrapper visible.
        detailsExtendedWrapper.setVisibility(GONE);
        detailsExtended = new TextView(context);
        detailsExtendedWrapper.addView(detailsExtended);
        addView(detailsExtendedWrapper);
        error = new TextView(context);
        // The two-argument getColor needs API 23; a null theme takes the colour as defined.
        error.setTextColor(getResources().getColor(R.color.ads_validation_error_color, null));
        error.setVisibility(GONE);
        addView(error);
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public void setValue(String text) {
        value.setText(text);
    }

    public TextView getValueTextView() {
        return value;
    }

    public TextView getDetails() {
        return details;
    }

    public void setDetailsText(String text) {
        details.setText(text);
    }

    public TextView getDetailsExtended() {
        return detailsExtended;
    }

    public View getDetailsExtendedWrapper() {
        return detailsExtendedWrapper;
    }

    public ImageView getDetailArrowImageView() {
        return arrow;
    }

    public void setLabelTextViewPadding(int left, int top, int right, int bottom) {
        label.setPadding(left, top, right, bottom);
    }

    public void setChevron() {
        // Undoes setDetailArrowToErrorIcon by restoring the image set in the constructor.
        arrow.setImageResource(R.drawable.ads_listview_arrow);
    }

    public void setDetailArrowToErrorIcon() {
        arrow.setImageResource(R.drawable.ads_error_icon);
    }

    public void setRowBackground(boolean bordered) {
        // Resource id 0 clears the background.
        setBackgroundResource(bordered ? R.drawable.ads_cell_bordertopbottom : 0);
    }

    public void setTextViewErrorText(String text) {
        error.setText(text);
    }

    public void setTextViewErrorVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden error takes no room in the stack.
        error.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setErrorTextViewPadding(int left, int top, int right, int bottom) {
        error.setPadding(left, top, right, bottom);
    }
}
