/*
 * Builds the body of an identification-code check from device, user and register-computer details.
 * An AccountIdentifier carries the client name and device id, and a Login carries the user, option
 * and token. The two constructors differ only in whether a password is placed on the login's user.
 */
package com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.common.WebUser;

import ads.com.google.gson.annotations.Expose;

public class Request extends BaseRequest {

    @Expose
    private WebUser webUser;

    @Expose
    private AccountIdentifier accountIdentifier;

    @Expose
    private Login login;

    /**
     * Leaves the password unset on the login's user.
     */
    public Request( String clientName, String deviceId, String username, String registeredComputerOption, String outOfBandToken) {
        this.accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setDeviceId(deviceId);
        login = new Login(username, registeredComputerOption, outOfBandToken);
    }

    public Request(String clientName, String deviceId, String username, String password, String registeredComputerOption, String outOfBandToken) {
        this.accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setDeviceId(deviceId);
        login = new Login(username, registeredComputerOption, outOfBandToken);
        // The password goes onto the WebUser created inside Login, not onto this class's own
        // webUser field.
        login.getWebUser().setPassword(password);
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

}
