package com.galdavan.accountcenter.network.model.response.account.requestupgradecard;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import annotation.UserSession;

/**
 * Wrapper pairing the common return header with the upgrade card payload. Either may be null.
 */
public class Response {

    @UserSession
    private ClientReturnHeader clientReturnHeader;
    @UserSession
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
