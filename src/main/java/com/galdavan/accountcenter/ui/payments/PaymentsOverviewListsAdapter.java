/*
 * RecyclerView adapter that lists ScheduledPayment or Transaction items from one untyped list,
 * each row a padded TextView built in code. The showMore flag caps the row count. Each row's click
 * goes back to the caller through the OnItemClickListener method that matches the item's type.
 * setDataList and setShowMore both redraw the whole list.
 */
package com.galdavan.accountcenter.ui.payments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPayment;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.List;

/**
 * The rows of a payments list: scheduled payments or payments made, with date and amount. Without
 * "show more" only the first rows are listed.
 */
public class PaymentsOverviewListsAdapter extends RecyclerView.Adapter<PaymentsOverviewListsAdapter.ViewHolder> {
    /**
     * Cap on rows when showMore is false: a list of 5 shows 3, and a list of 2 shows 2.
     */
    private static final int ROWS_BEFORE_MORE = 3;

    /**
     * One overload per item type; the adapter picks the overload by checking the item's type when
     * the row is clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(ScheduledPayment scheduledPayment);

        void onItemClick(Transaction transaction);
    }

    private final Context context;
    private final OnItemClickListener listener;
    /**
     * May mix both item types, or be null. Items of any other type are bound without setting text
     * and ignore clicks.
     */
    private List<?> dataList;
    /**
     * Starts true, so all rows show until setShowMore(false) is called.
     */
    private boolean showMore = true;

    public PaymentsOverviewListsAdapter(Context context, List<?> dataList, OnItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    public List<?> getDataList() {
        return dataList;
    }

    /**
     * Only the reference is replaced, with no copy, so later edits the caller makes to the same
     * list appear only after another notify.
     */
    public void setDataList(List<?> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        int size = dataList != null ? dataList.size() : 0;
        return showMore ? size : Math.min(size, ROWS_BEFORE_MORE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code instead of inflated, so there is a single view type.
        TextView row = new TextView(context);
        int padding = (int) context.getResources().getDimension(R.dimen.adsnac_horizontal_margin_half);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Items are read from the list at bind time, so the list must still hold at least as many
        // items as the count reported.
        final Object item = dataList.get(position);
        if (item instanceof ScheduledPayment) {
            ScheduledPayment payment = (ScheduledPayment) item;
            holder.text.setText(DateUtility.formatDate(payment.getTranDate(), "MM/dd/yyyy") + "  "
                    + Utility.formatAmount(payment.getAmount()) + "  " + payment.getStatus());
        } else if (item instanceof Transaction) {
            Transaction transaction = (Transaction) item;
            holder.text.setText(DateUtility.formatDate(transaction.getTranDate(), "MM/dd/yyyy") + "  "
                    + Utility.formatAmount(transaction.getAmount()));
        }
        // The final item is captured, so the click reports the item bound at that moment. A new
        // listener replaces the old one each time a recycled row is bound.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof ScheduledPayment) {
                    listener.onItemClick((ScheduledPayment) item);
                } else if (item instanceof Transaction) {
                    listener.onItemClick((Transaction) item);
                }
            }
        });
    }

    /**
     * Keeps the row's TextView so binding needs no lookup.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
