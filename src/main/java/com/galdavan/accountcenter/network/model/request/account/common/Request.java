/*
 * Request body that carries only an account identifier. The constructor sets the client name on a
 * fresh identifier; the account ID and token stay unset unless the identifier is changed or
 * replaced.
 */
package com.galdavan.accountcenter.network.model.request.account.common;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest {

    protected AccountIdentifier accountIdentifier;

    public Request(String clientName) {
        this.accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    /**
     * Replacing the identifier discards the one built by the constructor, including its client
     * name.
     */
    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }
}
