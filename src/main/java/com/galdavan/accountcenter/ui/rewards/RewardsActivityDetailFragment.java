/*
 * Lists each non-null, non-collection field of one rewards transaction as a "key: value" line in
 * the message body, with a button that goes back.
 */
package com.galdavan.accountcenter.ui.rewards;

import android.view.View;

import com.galdavan.accountcenter.ui.common.MessageFragment;

import java.util.Map;

/**
 * One rewards transaction, field by field, as the rewards service sent it.
 */
public class RewardsActivityDetailFragment extends MessageFragment {
    private Map<String, Object> transaction;

    public static RewardsActivityDetailFragment newInstance(Map<String, Object> transaction) {
        RewardsActivityDetailFragment fragment = new RewardsActivityDetailFragment();
        fragment.transaction = transaction;
        return fragment;
    }

    @Override
    protected void configure() {
        title.setText(configMapper.get("rewardsActivityDetailTitle").toString("Rewards activity"));
        StringBuilder details = new StringBuilder();
        // A null map leaves the body empty. The map's iteration order decides the line order, and
        // null values and Iterable values are skipped, so {points=50, items=[...], memo=null}
        // gives just "points: 50".
        if (transaction != null) {
            for (Map.Entry<String, Object> entry : transaction.entrySet()) {
                if (entry.getValue() != null && !(entry.getValue() instanceof Iterable)) {
                    details.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
                }
            }
        }
        body.setText(details.toString());
        primaryButton.setLabel(configMapper.get("rewardsActivityDetailDoneButton").toString("Done"));
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }
}
