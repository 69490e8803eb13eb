/*
 * Request body for password login, which Gson serializes under "accountIdentifier" and "login".
 * The constructor fills an AccountIdentifier from the client arguments and builds Login from the
 * credentials and device values, so both fields are non-null after construction.
 */
package com.galdavan.accountcenter.network.model.request.login.login;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

import ads.com.google.gson.annotations.SerializedName;

public class Request extends BaseRequest {
    @SerializedName("accountIdentifier")
    private AccountIdentifier accountIdentifier;

    @SerializedName("login")
    private Login login;

    public Request(String clientName, String clientVersion, String username, String password, String deviceIdentifier, String deviceIdentifierToken) {
        this.accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setDeviceId(clientVersion);

        // Device preferences are added only when deviceIdentifier and deviceIdentifierToken are
        // both non-null, as Login checks.
        this.login = new Login(username, password, deviceIdentifier, deviceIdentifierToken);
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
     * Fluent setters that return this, so replacement parts can be chained onto a newly built
     * request.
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
