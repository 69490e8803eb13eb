/*
 * After sign-in, fetches the available certificates from the rewards certificates manager and
 * opens RedeemedCertificateListFragment with them, using the request's transition.
 */
package com.galdavan.accountcenter.ui.rewards;

import ads.javax.inject.Inject;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.network.model.response.rewards.common.RewardsCertificate;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.ui.SecureWorkflow;

import java.util.ArrayList;
import java.util.List;

/**
 * Secure workflow that lists the account's rewards certificates once the user is signed in,
 * while rewards are enabled in the configuration.
 */
public class RewardsCertificateWorkflow extends SecureWorkflow {
    @Inject
    protected RewardsCertificatesManager rewardsCertificatesManager;

    @Override
    public boolean isFeatureEnabled() {
        // Decides whether the route is offered; the key is read with no default argument.
        return configMapper.get("isRewardsEnabled").toBoolean();
    }

    @Override
    public void afterAuthentication(RouteChangeRequest request) {
        // A null result from the manager is replaced by an empty list. The back button stays shown
        // unless the request carries hideBackButton set to true.
        List<RewardsCertificate> certificates = rewardsCertificatesManager.getAvailableRewardsCertificates();
        plugin.getFragmentController().changeFragments(RedeemedCertificateListFragment.newInstance(
                certificates != null ? certificates : new ArrayList<RewardsCertificate>(),
                request.getPropertyOrDefault("hideBackButton", Boolean.FALSE)), request.getTransitionType());
    }

    @Override
    public String getOmnitureKey() {
        return "RewardsCertificate";
    }
}
