package com.galdavan.accountcenter.network.model.request.login.registercomputer;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.common.RegisterComputerOption;

/**
 * Parameter data structure to be sent to the register computer endpoint
 */
public class Request extends BaseRequest {

    private AccountIdentifier accountIdentifier = new AccountIdentifier();
    private Login login;

    /**
     * @param clientName     client name set on the account identifier
     * @param deviceId       device identifier set on the account identifier
     * @param preferenceType {@link RegisterComputerOption} value selected by the user
     */
    public Request(String clientName, String deviceId, RegisterComputerOption preferenceType) {
        // The identifier is created in the field initializer, so it is never null before these
        // setters run.
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setDeviceId(deviceId);
        // The option becomes "yes" or "no" through PreferencesTO before it is wrapped in Login.
        login = new Login(new PreferencesTO(preferenceType));
    }


    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

}
