/*
 * Builds the search row in code. It holds a text field that takes the spare width, a clear button
 * and an active-filter count that both start hidden, and a filter button. The owner reaches the
 * field and the clear button through the getters to attach its own watchers and listeners. The
 * filter button only posts a route change on the injected bus.
 */
package com.galdavan.accountcenter.ui.view.Transaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;

/**
 * The search field over the transaction list, with its clear button, the number of active
 * filters and the filter button, which opens the filter's route (FILTER): the filter's apply and
 * cancel dismiss back to the history the route left.
 */
public class TransactionSearchBarView extends LinearLayout {
    @Inject
    protected Bus bus;

    private final EditText etSearch;
    private final ImageButton ibClearText;
    private final TextView filterIndicators;

    public TransactionSearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        etSearch = new EditText(context);
        etSearch.setSingleLine(true);
        etSearch.setHint(R.string.shell_catalog_search);
        ibClearText = new ImageButton(context);
        ibClearText.setImageResource(R.drawable.ads_ic_close);
        ibClearText.setContentDescription(context.getString(R.string.search_clear));
        ibClearText.setVisibility(GONE);
        filterIndicators = new TextView(context);
        filterIndicators.setVisibility(GONE);
        // With zero width and weight 1, the field gets whatever width the three views added after
        // it leave.
        addView(etSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(ibClearText);
        addView(filterIndicators);
        Button filter = new Button(context);
        filter.setId(R.id.adsnac_transaction_search_bar_filter);
        filter.setText(R.string.adsnac_transaction_search_bar_filter);
        filter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bus is injected after this listener is set, which only matters once a click
                // arrives.
                bus.post(new RouteChangeRequest(WorkflowRegistry.FILTER, TransitionType.SLIDE_VERTICAL_IN_VERTICAL_OUT));
            }
        });
        addView(filter);
        if (!isInEditMode()) {
            Injector.inject(this);
        }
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
        // A count of zero or below hides the view; a count of 3 shows "3".
        filterIndicators.setVisibility(activeFilters > 0 ? VISIBLE : GONE);
    }

    public void removeOnTouchListenerFromClearButton() {
        // Drops whatever touch listener the owner put on the button through getIbClearText.
        ibClearText.setOnTouchListener(null);
    }
}
