/*
 * A secure-home row that shows the available rewards points with a configured unit word, and the
 * current level as its detail. Tapping it routes to the rewards overview.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import android.content.Context;
import android.util.AttributeSet;

import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.MosaicRewards;

/**
 * The home row with the rewards points available and the level; it opens the rewards.
 */
public class RewardsListItemView extends TiledListItemView {

    public RewardsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bind(Account account) {
        label.setText(configMapper.get("secureHomeRewardsLabel").toString("Rewards"));
        MosaicRewards rewards = account.getMosaicRewards();
        // Without rewards data or a points total, value and detail are left as they were.
        if (rewards != null && rewards.getCurrentTotalPointsAvailable() != null) {
            // For example, a total of 1200 shows as "1200 points" with the default word.
            value.setText(rewards.getCurrentTotalPointsAvailable() + " "
                    + configMapper.get("secureHomeRewardsPointsLabel").toString("points"));
            detail.setText(rewards.getCurrentLevelDescription());
        }
    }

    @Override
    protected void onTap() {
        route(WorkflowRegistry.REWARDS_OVERVIEW, "NAC:Secure:Home:Rewards");
    }
}
