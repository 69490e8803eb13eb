/*
 * Request body holding "accountIdentifier", with only the client name set, and "login", built from
 * the username, delivery method and request source.
 */
package com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

import ads.com.google.gson.annotations.SerializedName;

public class Request extends BaseRequest {


    @SerializedName("accountIdentifier")
    private AccountIdentifier accountIdentifier;

    @SerializedName("login")
    private Login login;

    /**
     * Both nested objects are created here; only login has a getter and a setter, so
     * accountIdentifier cannot be changed after construction.
     */
    public Request(String clientName,
                   String username,
                   String tokenDeliveryMethod,
                   String requestSource
    ) {
        this.accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        this.login = new Login(username, tokenDeliveryMethod, requestSource);
    }

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }
}
