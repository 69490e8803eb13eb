/*
 * Body carrying an AccountIdentifier under the key accountIdentifier, built from a single string.
 */
package com.galdavan.accountcenter.network.model.request.login.extendsession;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

import ads.com.google.gson.annotations.SerializedName;

public class Request extends BaseRequest {
    @SerializedName("accountIdentifier")
    private AccountIdentifier accountIdentifier;

    public AccountIdentifier getAccountIdentifier() {
        return this.accountIdentifier;
    }

    /**
     * The string passed to OAuthExtendSessionRequest.initialize arrives here as clientName and
     * goes to the one-argument AccountIdentifier constructor.
     */
    public Request(String clientName) {
        this.accountIdentifier = new AccountIdentifier(clientName);
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }
}
