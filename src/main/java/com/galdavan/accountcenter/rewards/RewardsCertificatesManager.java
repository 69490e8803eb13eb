/*
 * Posts a certificates request on the event bus. When the reply or an error event arrives, it
 * replaces the stored list, records that an answer came, and posts
 * RewardsCertificateDataUpdatedEvent so that listeners re-read. Callers get the stored list
 * filtered through RewardsCertificateClassifier. hasReceivedResponse lets them tell a list that is
 * empty after loading from one that was never loaded.
 */
package com.galdavan.accountcenter.rewards;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate.GetRewardsCertificateRequest;
import com.galdavan.accountcenter.network.model.response.error.GetRewardsCertificateError;
import com.galdavan.accountcenter.network.model.response.rewards.GetRewardsCertificateResponse;
import com.galdavan.accountcenter.network.model.response.rewards.common.RewardsCertificate;
import com.galdavan.accountcenter.ui.rewards.RewardsCertificateClassifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the signed-in account's rewards certificates and keeps the last list received.
 */
public class RewardsCertificatesManager {
    @Inject
    Bus bus;

    @Inject
    Provider<GetRewardsCertificateRequest> requestProvider;

    private List<RewardsCertificate> certificates = new ArrayList<>();
    private boolean receivedResponse;

    public RewardsCertificatesManager() {
        // Injection must come first: bus is null until it runs, and register is what lets the
        // @Subscribe methods receive events.
        Injector.inject(this);
        bus.register(this);
    }

    /**
     * Asks the rewards service for the certificates; nothing is asked while no user is signed in.
     */
    public void requestRewardsCertificates() {
        GetRewardsCertificateRequest request = requestProvider.get();
        // The provider may yield null; then nothing is posted, so no update event follows either.
        if (request != null) {
            bus.post(request);
        }
    }

    @Subscribe
    public void onRewardsCertificates(GetRewardsCertificateResponse response) {
        // A fresh list replaces the old one. If the response, its mosaic rewards or its
        // certificate list is null, the list stays empty, yet the reply still counts as received.
        certificates = new ArrayList<>();
        if (response.getResponse() != null && response.getResponse().getMosaicRewards() != null
                && response.getResponse().getMosaicRewards().getRewardsCertificateList() != null) {
            certificates.addAll(response.getResponse().getMosaicRewards().getRewardsCertificateList());
        }
        receivedResponse = true;
        bus.post(new RewardsCertificateDataUpdatedEvent());
    }

    @Subscribe
    public void onRewardsCertificatesError(GetRewardsCertificateError error) {
        // An error also empties the list and sets receivedResponse, so hasReceivedResponse is true
        // after a failure as well.
        certificates = new ArrayList<>();
        receivedResponse = true;
        bus.post(new RewardsCertificateDataUpdatedEvent());
    }

    public List<RewardsCertificate> getAvailableRewardsCertificates() {
        // The filter is recomputed from the stored list on every call.
        return new RewardsCertificateClassifier(certificates).getAvailable();
    }

    public boolean hasReceivedResponse() {
        return receivedResponse;
    }
}
