/*
 * Serves rows from its own transaction list instead of ArrayAdapter's storage, overriding getCount
 * and getItem to read that list. Each row gets the date as month/day, the description and the
 * formatted amount. setTransactions swaps the list but posts no change, so notifyDataSetChanged is
 * needed before the list redraws.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.List;

/**
 * The rows of the transaction list: date, description and amount of each transaction.
 */
public class TransactionHistoryAdapter extends ArrayAdapter<Transaction> {
    private final int layoutId;
    private List<Transaction> transactions;

    public TransactionHistoryAdapter(Context context, int layoutId, List<Transaction> transactions) {
        // The super constructor gets no list; the transactions field is the only data source.
        super(context, layoutId);
        this.layoutId = layoutId;
        this.transactions = transactions;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return transactions != null ? transactions.size() : 0;
    }

    @Override
    public Transaction getItem(int position) {
        return transactions.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and all three texts are overwritten each time.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        Transaction transaction = getItem(position);
        ((TextView) view.findViewById(R.id.adsnac_transaction_date)).setText(DateUtility.formatDate(transaction.getTranDate(), "MM/dd"));
        ((TextView) view.findViewById(R.id.adsnac_transaction_description)).setText(transaction.getDescription());
        ((TextView) view.findViewById(R.id.adsnac_transaction_amount)).setText(Utility.formatAmount(transaction.getAmount()));
        return view;
    }
}
