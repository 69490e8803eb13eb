package com.galdavan.accountcenter.ui.view.Transaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.R;

/**
 * The search field over the transaction list, with its clear button and the number of active
 * filters.
 */
public class TransactionSearchBarView extends LinearLayout {
    private final EditText etSearch;
    private final ImageButton ibClearText;
    private final TextView filterIndicators;

    public TransactionSearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        etSearch = new EditText(context);
        etSearch.setSingleLine(true);
        ibClearText = new ImageButton(context);
        ibClearText.setImageResource(R.drawable.ads_ic_close);
        ibClearText.setVisibility(GONE);
        filterIndicators = new TextView(context);
        filterIndicators.setVisibility(GONE);
        addView(etSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(ibClearText);
        addView(filterIndicators);
    }

    public EditText getEtSearch() {
        return etSearch;
    }

    public ImageButton getIbClearText() {
        return ibClearText;
    }

    /**
     * Shows how many filters are active; none hides the count.
     */
    public void setFilterIndicatorsView(int activeFilters) {
        filterIndicators.setText(String.valueOf(activeFilters));
        filterIndicators.setVisibility(activeFilters > 0 ? VISIBLE : GONE);
    }

    public void removeOnTouchListenerFromClearButton() {
        ibClearText.setOnTouchListener(null);
    }
}
