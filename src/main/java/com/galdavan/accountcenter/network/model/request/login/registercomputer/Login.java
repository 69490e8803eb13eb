package com.galdavan.accountcenter.network.model.request.login.registercomputer;

/**
 * Parameter data structure to be sent to the register computer endpoint
 */
public class Login {

    private PreferencesTO preferencesTO;

    /**
     * Wraps the preferences object that carries the server key for the chosen option.
     */
    public Login(PreferencesTO preferencesTO) {
        this.preferencesTO = preferencesTO;
    }

    public PreferencesTO getPreferencesTO() {
        return preferencesTO;
    }

    public void setPreferencesTO(PreferencesTO preferencesTO) {
        this.preferencesTO = preferencesTO;
    }

}
