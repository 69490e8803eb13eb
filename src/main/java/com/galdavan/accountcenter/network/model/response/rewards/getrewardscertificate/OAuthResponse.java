/*
 * Wraps a list of rewards certificates on a base response and works out the available subset on
 * demand by passing the whole list to a RewardsCertificateClassifier.
 */
package com.galdavan.accountcenter.network.model.response.rewards.getrewardscertificate;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;
import com.galdavan.accountcenter.network.model.response.rewards.common.RewardsCertificate;
import com.galdavan.accountcenter.ui.rewards.RewardsCertificateClassifier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OAuthResponse extends BaseResponse implements Serializable {

    /**
     * Starts empty, so the getter returns a non-null list until the setter replaces it.
     */
    private List<RewardsCertificate> rewardsCertificateList = new ArrayList<RewardsCertificate>();

    /**
     * Builds a new classifier on every call, so the result follows the current list and nothing is
     * cached.
     */
    public List<RewardsCertificate> getAvailableCertificateList()
    {
        List<RewardsCertificate> allCerts = getRewardsCertificateList();
        RewardsCertificateClassifier classifier = new RewardsCertificateClassifier(allCerts);

        return classifier.getAvailable();
    }


    public List<RewardsCertificate> getRewardsCertificateList() {
        return rewardsCertificateList;
    }

    public void setRewardsCertificateList(List<RewardsCertificate> rewardsCertificateList) {
        this.rewardsCertificateList = rewardsCertificateList;
    }
}
