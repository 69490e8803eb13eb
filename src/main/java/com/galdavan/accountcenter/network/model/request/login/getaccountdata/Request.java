/*
 * Request body for fetching account data, which Gson serializes as an object with
 * "accountIdentifier" and "login" keys. The constructor always creates both nested objects, so the
 * getters return non-null values until a setter or with-method replaces them.
 */
package com.galdavan.accountcenter.network.model.request.login.getaccountdata;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

import ads.com.google.gson.annotations.SerializedName;

public class Request extends BaseRequest {

    @SerializedName("accountIdentifier")
    private AccountIdentifier accountIdentifier;

    @SerializedName("login")
    private Login login;

    /**
     * clientName is copied into a new AccountIdentifier even when it is null, as it is when
     * OAuthGetAccountDataRequest builds this.
     */
    public Request(String clientName, Boolean fetchFromCache) {
        this.accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        this.login = new Login(fetchFromCache);
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public Login getLogin() {
        return login;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

    /**
     * Fluent forms of the setters: they return this so that several replacements can be chained on
     * one request.
     */
    public Request withAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
        return this;
    }

    public Request withLogin(Login login) {
        this.login = login;
        return this;
    }
}
