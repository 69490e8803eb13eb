/*
 * Wraps the user's paperless enrollment selection in the shared common PreferencesTO used for the
 * registerPaperless payload.
 */
package com.galdavan.accountcenter.network.model.request.login.registerpaperless;

import com.galdavan.accountcenter.network.model.request.common.PreferencesTO;

import ads.com.google.gson.annotations.Expose;

/**
 * This encapsulates the preferences choice made by the user
 */
public class Login {

    @Expose
    private PreferencesTO preferencesTO;

    public Login(EnrollmentType paperlessEnrollmentSelection) {
        // Each Login gets a new PreferencesTO that holds only the selection.
        preferencesTO = new PreferencesTO();
        preferencesTO.setPaperlessEnrollmentSelection(paperlessEnrollmentSelection);
    }

    public PreferencesTO getPreferencesTO() {
        return preferencesTO;
    }

    public void setPreferencesTO(PreferencesTO preferencesTO) {
        this.preferencesTO = preferencesTO;
    }

}
