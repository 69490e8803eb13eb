/*
 * Builds the column header row for the transaction list from three configured labels. Each label
 * falls back to fixed English text when its key has no value. The columns are added only at run
 * time, after injection supplies the configuration.
 */
package com.galdavan.accountcenter.ui.view.Transaction;

import ads.javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

/**
 * The header over the transaction list: date, description and amount.
 */
public class TransactionBarView extends LinearLayout {
    @Inject
    protected ConfigMapper configMapper;

    public TransactionBarView(Context context) {
        this(context, null);
    }

    public TransactionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dimension is truncated to whole pixels and used on all four sides.
        int padding = (int) getResources().getDimension(R.dimen.adsnac_horizontal_margin_half);
        setPadding(padding, padding, padding, padding);
        // The layout preview has no injector, so it shows an empty padded bar.
        if (!isInEditMode()) {
            Injector.inject(this);
            addColumn(configMapper.get("transactionHistoryDateColumn").toString("Date"), 1f);
            addColumn(configMapper.get("transactionHistoryDescriptionColumn").toString("Description"), 2f);
            addColumn(configMapper.get("transactionHistoryAmountColumn").toString("Amount"), 1f);
        }
    }

    private void addColumn(String text, float weight) {
        TextView column = new TextView(getContext());
        column.setText(text);
        // Each column has zero width, and the weights 1, 2 and 1 split the row into quarters,
        // giving the description half.
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
    }
}
