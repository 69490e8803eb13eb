package com.galdavan.accountcenter.ui.accountactivity;

import com.galdavan.accountcenter.analytics.IAnalytics;

/**
 * A tab of the account-activity screens that tracks its own back navigation.
 */
public interface TransactionsViewTabBackButtonPressed {
    void sendOmnitureBackTracking(IAnalytics mAnalytics);
}
