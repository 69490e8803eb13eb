/*
 * Filters a list of rewards certificates down to those that are neither redeemed nor expired. Each
 * call returns a new list and leaves the given list untouched.
 */
package com.galdavan.accountcenter.ui.rewards;

import com.galdavan.accountcenter.network.model.response.rewards.common.RewardsCertificate;
import com.galdavan.accountcenter.utility.DateUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts rewards certificates: available ones are neither redeemed nor expired.
 */
public class RewardsCertificateClassifier {
    private final List<RewardsCertificate> certificates;

    public RewardsCertificateClassifier(List<RewardsCertificate> certificates) {
        // A null list is treated as empty, so getAvailable then returns an empty list.
        this.certificates = certificates != null ? certificates : new ArrayList<RewardsCertificate>();
    }

    public List<RewardsCertificate> getAvailable() {
        List<RewardsCertificate> available = new ArrayList<>();
        for (RewardsCertificate certificate : certificates) {
            if (!isRedeemed(certificate) && !isExpired(certificate)) {
                available.add(certificate);
            }
        }
        return available;
    }

    private boolean isRedeemed(RewardsCertificate certificate) {
        // Either signal counts as redeemed: an indicator of "Y" in any letter case, or any redeem
        // date at all.
        return "Y".equalsIgnoreCase(certificate.getRedeemInd()) || certificate.getRedeemDate() != null;
    }

    private boolean isExpired(RewardsCertificate certificate) {
        // The test is strictly before the start of today, so a certificate whose expiry date is
        // today still counts as available.
        return certificate.getExpireDate() != null
                && certificate.getExpireDate().before(DateUtility.getTodaysDateWithBeginningOfDay());
    }
}
