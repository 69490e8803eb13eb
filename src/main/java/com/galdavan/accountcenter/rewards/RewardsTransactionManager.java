/*
 * Stores the rewards data and its generic map from each GetRewardsTransactionsResponse on the bus,
 * then posts RewardsTransactionsUpdated. Parts missing from a reply keep their previous values.
 * Before any reply, the getters return an empty MosaicRewards and an empty map, never null.
 */
package com.galdavan.accountcenter.rewards;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.RewardsTransactionsUpdated;
import com.galdavan.accountcenter.network.model.response.rewards.GetRewardsTransactionsResponse;
import com.galdavan.accountcenter.network.model.response.rewards.common.MosaicRewards;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the last rewards transactions received, as the rewards data and as its generic map.
 */
public class RewardsTransactionManager {
    @Inject
    Bus bus;

    private MosaicRewards mosaicRewards = new MosaicRewards();
    private Map<String, Object> mosaicRewardsMap = new HashMap<>();

    public RewardsTransactionManager() {
        Injector.inject(this);
        bus.register(this);
    }

    @Subscribe
    public void onRewardsTransactions(GetRewardsTransactionsResponse response) {
        // Each part is replaced only when present, so a reply with a null map keeps the old map
        // while still taking new rewards data.
        if (response.getResponse() != null) {
            if (response.getResponse().getMosaicRewards() != null) {
                mosaicRewards = response.getResponse().getMosaicRewards();
            }
            if (response.getResponse().getMosaicRewardsMap() != null) {
                mosaicRewardsMap = response.getResponse().getMosaicRewardsMap();
            }
        }
        // Posted even when the reply carried nothing, so listeners re-read after every reply.
        bus.post(new RewardsTransactionsUpdated());
    }

    public MosaicRewards getMosaicRewards() {
        return mosaicRewards;
    }

    public Map<String, Object> getMosaicRewardsMap() {
        return mosaicRewardsMap;
    }
}
