/*
 * Pairs the shared ClientReturnHeader with an UpgradeCard body for the card upgrade reply, both
 * filled by Gson from sibling JSON keys. Each stays null if its key is absent, so callers check
 * both before use.
 */
package com.galdavan.accountcenter.network.model.response.account.requestupgradecard;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import ads.com.google.gson.annotations.Expose;

public class Response {

    @Expose
    private ClientReturnHeader clientReturnHeader;
    @Expose
    private UpgradeCard upgradeCard;

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public UpgradeCard getUpgradeCard() {
        return upgradeCard;
    }

    public void setClientReturnHeader(final ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    public void setUpgradeCard(final UpgradeCard upgradeCard) {
        this.upgradeCard = upgradeCard;
    }
}
