/*
 * Body of the card upgrade reply, read from the upgradeCard key of the enclosing Response;
 * agreement and progress are boxed, so an absent key yields null rather than false or zero.
 */
package com.galdavan.accountcenter.network.model.response.account.requestupgradecard;

import ads.com.google.gson.annotations.Expose;

public class UpgradeCard {

    @Expose
    private Boolean agreement;
    @Expose
    private Integer progress;

    public Boolean getAgreement() {
        return agreement;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setAgreement(final Boolean agreement) {
        this.agreement = agreement;
    }

    public void setProgress(final Integer progress) {
        this.progress = progress;
    }
}
