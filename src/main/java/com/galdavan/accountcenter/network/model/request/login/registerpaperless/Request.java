/*
 * Builds the registerPaperless parameters from a client name and an enrollment selection, placing
 * the name in a new account identifier and the selection in a Login.
 */
package com.galdavan.accountcenter.network.model.request.login.registerpaperless;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

/**
 * Request parameters to be sent to the registerPaperless endpoint
 */
public class Request extends BaseRequest {

    private AccountIdentifier accountIdentifier;
    /**
     * Set only by the constructor; this class has no accessor for it.
     */
    private Login login;

    public Request(String clientName,
                   EnrollmentType paperlessEnrollmentSelection) {
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        login = new Login(paperlessEnrollmentSelection);
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    /**
     * Makes the same replacement as the setter but returns this for chained calls.
     */
    public Request withAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
        return this;
    }

}
