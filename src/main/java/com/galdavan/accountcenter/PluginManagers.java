/*
 * Groups the account, rewards, barcode and configuration managers into one object whose fields are
 * filled from the global Dagger graph when it is constructed.
 */
package com.galdavan.accountcenter;

import ads.javax.inject.Inject;

import com.galdavan.accountcenter.accountactivity.StatementsManager;
import com.galdavan.accountcenter.accountactivity.TransactionsManager;
import com.galdavan.accountcenter.configuration.ConfigurationManager;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.rewards.RewardsTransactionManager;
import com.galdavan.accountcenter.services.barcode.BarcodeManager;

public class PluginManagers
{
    @Inject
    RewardsTransactionManager rewardsTransactionManger;
    @Inject
    ConfigurationManager configurationManager;
    @Inject
    UserConfigurationManager userConfigurationManager;
    @Inject
    RewardsCertificatesManager rewardsCertificatesManager;
    @Inject
    BarcodeManager barcodeManager;
    @Inject
    TransactionsManager transactionsManager;
    @Inject
    StatementsManager statementsManager;

    public PluginManagers()
    {
        // If Injector.init has not run yet, this call does nothing and every field stays null.
        Injector.inject(this);
    }
}
