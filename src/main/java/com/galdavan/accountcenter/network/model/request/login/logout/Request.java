/*
 * Holds the account identifier sent to the logout endpoint, created from a client name and
 * replaceable afterwards.
 */
package com.galdavan.accountcenter.network.model.request.login.logout;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

/**
 * Parameter data structure to be sent to the logout endpoint
 */
public class Request extends BaseRequest {

    private AccountIdentifier accountIdentifier;

    public Request(String clientName) {
        // Each instance gets its own identifier, carrying only the client name.
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    /**
     * Replaces the identifier like the setter but returns this, so the swap can be chained.
     */
    public Request withAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
        return this;
    }

}
