/*
 * Shared usage-tracking body that wraps an AccountIdentifier. The constructor creates the
 * identifier with the given client name, and the setter can replace it.
 */
package com.galdavan.accountcenter.network.model.request.usagetracking.common;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

/**
 * The generic request class for usage-tracking updates.
 */

public class Request extends BaseRequest {
    private AccountIdentifier accountIdentifier;

    /**
     * The identifier is always created here, so getAccountIdentifier returns non-null unless the
     * setter is later given null.
     */
    public Request(String clientName) {
        super();
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }
}
