/*
 * RecyclerView adapter for points-rewards transactions that reveals twenty rows at a time,
 * followed by a "show more" footer row. setTransactions replaces the list and opens the first page
 * on the first load. numberOfRowsShown drives both getItemCount and getItemViewType, so the footer
 * sits at index numberOfRowsShown. Each normal row shows the date, points, configured currency
 * label and a templated description. Tapping a row opens a detail fragment built from the raw
 * transaction map that RewardsTransactionManager holds.
 */
package com.galdavan.accountcenter.ui.rewards;

import ads.javax.inject.Inject;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.model.response.rewards.common.PointsRewardsTransaction;
import com.galdavan.accountcenter.rewards.RewardsTransactionManager;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.TemplateString;
import com.galdavan.accountcenter.utility.Utility;


import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RewardsActivityAdapter extends RecyclerView.Adapter<RewardsActivityAdapter.ViewHolder> {

    /**
     * Number of rows revealed on the first load and on each footer tap.
     */
    private static final int INCREMENT = 20;
    private static final String REWARD_SUMMARY_TRANSACTION_PREFIX = "rewardSummaryTransaction_";
    /**
     * Passed after the type-specific key in the lookup in buildTransactionTypeText.
     */
    private static final String REWARD_SUMMARY_TRANSACTION_DEFAULT_KEY = REWARD_SUMMARY_TRANSACTION_PREFIX + "default";
    static final String TRANSACTION_LIST_KEY = "pointRewardsTransactionList";
    private static final String GROSS_AMOUNT_TEMPLATE = "grossAmount";
    private static final String CURRENCY_TYPE_TEMPLATE = "currencyType";
    private static final String DESCRIPTION_TEMPLATE = "description";
    static final int NORMAL = 0;
    static final int FOOTER = 1;
    private static final String CURRENCY_TYPE_PLURAL_KEY = "currencyTypePlural";

    @Inject
    ADSNACPlugin plugin;

    @Inject
    protected ConfigMapper configMapper;

    @Inject
    RewardsTransactionManager rewardsTransactionManager;

    /**
     * Count of rows revealed so far. It only grows by INCREMENT and is kept when setTransactions
     * replaces the list.
     */
    private int numberOfRowsShown = 0;
    private List<PointsRewardsTransaction> pointsRewardsTransactionList = new ArrayList<>();

    public RewardsActivityAdapter() {
        Injector.inject(this);
    }

    @Override
    public RewardsActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if (viewType == FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_rewards_activity_show_more, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_item_rewards_activity, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The footer binds no transaction data. Tapping it reveals twenty more rows and redraws
        // the whole list.
        if (getItemViewType(position) == FOOTER) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreTransactions();
                    notifyDataSetChanged();
                }
            });
            return;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time and indexes the manager's raw map list, so
                // that list must match the order of pointsRewardsTransactionList.
                plugin.getFragmentController().changeFragments(RewardsActivityDetailFragment.newInstance(getTransaction(position)));
            }
        });

        PointsRewardsTransaction transaction = pointsRewardsTransactionList.get(position);
        StringUtility stringUtility = new StringUtility();

        // Dates are shown in MM/dd/yyyy form.
        String date = stringUtility.getStringFromDate(transaction.getTransactionDate(), "MM/dd/yyyy");
        ((TextView) holder.itemView.findViewById(R.id.adsnac_rewards_item_transaction_date)).setText(date);

        String points = stringUtility.getIntValueFromString(transaction.getTotalPoints().toString());
        ((TextView) holder.itemView.findViewById(R.id.adsnac_rewards_item_points_value)).setText(points);

        String currencyType = configMapper.get(CURRENCY_TYPE_PLURAL_KEY).toString();
        ((TextView) holder.itemView.findViewById(R.id.adsnac_rewards_item_points_label)).setText(currencyType);

        TextView transactionDetails = (TextView) holder.itemView.findViewById(R.id.adsnac_rewards_item_transaction_details);
        // Rows without a transaction type get empty text and no underline.
        if (!StringUtility.isNullOrEmpty(transaction.getTransactionType())) {
            transactionDetails.setEllipsize(TextUtils.TruncateAt.END);
            transactionDetails.setLines(1);
            transactionDetails.setHorizontallyScrolling(true);
            transactionDetails.setText(buildTransactionTypeText(position, transaction));
            // This replaces all paint flags with the underline flag alone.
            transactionDetails.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            transactionDetails.setText("");
            // Clears only the underline bit and keeps the other flags. Recycled views may still
            // carry the underline from an earlier row.
            transactionDetails.setPaintFlags(transactionDetails.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    private String buildTransactionTypeText(int position, PointsRewardsTransaction transaction) {

        // Lowercasing with Locale.US keeps keys independent of the device locale. For example,
        // type "PURCHASE" looks up rewardSummaryTransaction_purchase, and the default key is
        // passed after it.
        String transactionType = transaction.getTransactionType().toLowerCase(Locale.US);
        String rewardSummaryTransactionKey = REWARD_SUMMARY_TRANSACTION_PREFIX + transactionType;
        String transactionDescriptionTemplate = configMapper.get(new String[]{rewardSummaryTransactionKey, REWARD_SUMMARY_TRANSACTION_DEFAULT_KEY}).toString();

        // With no reward points, or an empty description on the first one, the description
        // placeholder becomes "N/A". Only the first reward point's description is ever used.
        if ((transaction.getRewardsPointList() == null) || transaction.getRewardsPointList().isEmpty() ||
                StringUtility.isNullOrEmpty(pointsRewardsTransactionList.get(position).getRewardsPointList().get(0).getDescription())) {
            return TemplateString.with(transactionDescriptionTemplate)
                    .replace(GROSS_AMOUNT_TEMPLATE, Utility.getCurrencyInstance().format(transaction.getGrossAmount()))
                    .replace(CURRENCY_TYPE_TEMPLATE, rewardsTransactionManager.getMosaicRewards().getCurrencyType())
                    .replace(DESCRIPTION_TEMPLATE, "N/A").done();
        } else {
            return TemplateString.with(transactionDescriptionTemplate)
                    .replace(GROSS_AMOUNT_TEMPLATE, Utility.getCurrencyInstance().format(transaction.getGrossAmount()))
                    .replace(CURRENCY_TYPE_TEMPLATE, rewardsTransactionManager.getMosaicRewards().getCurrencyType())
                    .replace(DESCRIPTION_TEMPLATE, pointsRewardsTransactionList.get(position).getRewardsPointList().get(0).getDescription()).done();
        }
    }

    private Map<String, Object> getTransaction(int position) {
        // Reads the raw map form of the transactions, stored under TRANSACTION_LIST_KEY in the
        // manager's rewards map.
        List<Map<String, Object>> transactions = (List<Map<String, Object>>) rewardsTransactionManager.getMosaicRewardsMap().get(TRANSACTION_LIST_KEY);
        return transactions.get(position);
    }

    private void showMoreTransactions() {
        numberOfRowsShown += INCREMENT;
    }

    @Override
    public int getItemCount() {
        // The footer appears only while rows remain hidden. With 45 transactions and 20 shown, the
        // count is 21: 20 rows plus the footer. After two taps, 60 is at least 45, so the count is
        // 45 and there is no footer.
        return (numberOfRowsShown < pointsRewardsTransactionList.size()) ? numberOfRowsShown + 1 : pointsRewardsTransactionList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Together with getItemCount, only position numberOfRowsShown itself can reach the footer
        // branch.
        if (position >= numberOfRowsShown) {
            return FOOTER;
        }
        return NORMAL;
    }

    public List<PointsRewardsTransaction> getPointRewardsTransactionList() {
        return pointsRewardsTransactionList;
    }

    public void setTransactions(List<PointsRewardsTransaction> pointsRewardsTransactionList) {
        // Copies into the adapter-owned list, so later changes to the caller's list do not reach
        // the adapter.
        this.pointsRewardsTransactionList.clear();
        this.pointsRewardsTransactionList.addAll(pointsRewardsTransactionList);

        // Only the first load reveals a page and notifies. Later calls keep the current count and
        // do not call notifyDataSetChanged.
        if (numberOfRowsShown == 0) {
            showMoreTransactions();
            notifyDataSetChanged();
        }
    }

    /**
     * A plain holder; each bind looks up the row's views with findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
