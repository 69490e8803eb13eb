package com.galdavan.accountcenter.network.model.request.login.registerpaperless;

import com.galdavan.accountcenter.network.model.request.common.PreferencesTO;

import f.a_2;

/**
 * This encapsulates the preferences choice made by the user
 */
public class Login {

    @a_2
    private PreferencesTO preferencesTO;

    /**
     * The selection is stored as the enum on a new preferences object rather than as a string.
     */
    public Login(EnrollmentType paperlessEnrollmentSelection) {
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
