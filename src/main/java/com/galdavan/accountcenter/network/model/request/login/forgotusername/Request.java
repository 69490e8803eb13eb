/*
 * Body pairing an AccountIdentifier that holds only a client name with a Login built from the
 * user's lookup values, both exposed to Gson under their field names.
 */
package com.galdavan.accountcenter.network.model.request.login.forgotusername;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;

import ads.com.google.gson.annotations.Expose;

public class Request extends BaseRequest {

    @Expose
    private AccountIdentifier accountIdentifier;

    @Expose
    private Login login;

    public Request(String clientName, String userName, IdentificationType type, String identification, String zip) {
        // Uses the no-argument AccountIdentifier constructor followed by setClientName, whereas
        // the extend-session Request passes the name to the constructor.
        this.accountIdentifier = new AccountIdentifier();
        this.accountIdentifier.setClientName(clientName);
        // The identification argument becomes the value inside Login's Identification, and zip
        // becomes its zip field.
        this.login = new Login(userName, type, identification, zip);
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


}
