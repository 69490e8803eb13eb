/*
 * Builds a card upgrade body. The constructor fills a new AccountIdentifier with the client name,
 * account ID and tid (as access token), and a new UpgradeCard with the agreement and progress
 * values.
 */
package com.galdavan.accountcenter.network.model.request.account.requestupgradecard;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest {
    private AccountIdentifier accountIdentifier;
    private UpgradeCard upgradeCard;

    /**
     * Arguments are copied through unchanged, so a null agreement or progress stays null in
     * UpgradeCard.
     */
    public Request(String clientName, String accountId, String tid,
                   Boolean agreement, Integer progress) {
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setAccountId(accountId);
        accountIdentifier.setAccessToken(tid);

        upgradeCard = new UpgradeCard();
        upgradeCard.setAgreement(agreement);
        upgradeCard.setProgress(progress);
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public UpgradeCard getUpgradeCard() {
        return upgradeCard;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    /**
     * Replacing the UpgradeCard drops the agreement and progress values set by the constructor.
     */
    public void setUpgradeCard(UpgradeCard upgradeCard) {
        this.upgradeCard = upgradeCard;
    }
}
