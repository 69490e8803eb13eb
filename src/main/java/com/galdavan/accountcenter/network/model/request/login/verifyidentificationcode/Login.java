/*
 * Holds the login part of an identification-code check: a WebUser carrying the username, a
 * PreferencesTO carrying the register-computer option, and the out-of-band token. The constructor
 * creates both nested objects, so the getters return non-null objects unless a setter replaces
 * them. The sibling Request sets a password on the returned WebUser afterwards.
 */
package com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode;

import com.galdavan.accountcenter.network.model.request.common.PreferencesTO;
import com.galdavan.accountcenter.network.model.request.common.WebUser;

import ads.com.google.gson.annotations.Expose;

public class Login {

    @Expose
    private WebUser webUser;

    @Expose
    private PreferencesTO preferencesTO;

    @Expose
    private String outOfBandToken;

    public Login(String username, String registerComputerOption, String outOfBandToken) {
        this.webUser = new WebUser();
        this.webUser.setUsername(username);
        this.preferencesTO = new PreferencesTO();
        this.preferencesTO.setRegisterComputerOption(registerComputerOption);
        this.outOfBandToken = outOfBandToken;
    }

    public String getOutOfBandToken() {
        return outOfBandToken;
    }

    public PreferencesTO getPreferencesTO() {
        return preferencesTO;
    }

    public WebUser getWebUser() {
        return webUser;
    }

    public void setOutOfBandToken(String outOfBandToken) {
        this.outOfBandToken = outOfBandToken;
    }

    public void setPreferencesTO(PreferencesTO preferencesTO) {
        this.preferencesTO = preferencesTO;
    }

    public void setWebUser(WebUser webUser) {
        this.webUser = webUser;
    }

}
