/*
 * Turns a paperless enrollment selection into the OAuth registerPaperless payload, with network
 * error display switched on. initialize must run before the request holds a payload.
 */
package com.galdavan.accountcenter.network.model.request.login.registerpaperless;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

import java.util.Locale;

/**
 * Request parameters to be sent to the registerPaperless endpoint
 */
public class OAuthRegisterPaperlessRequest
        extends OAuthRequest<com.galdavan.accountcenter.network.model.request.login.registerpaperless.oauth.Request>
        implements RegisterPaperlessRequest {

    @Override
    public boolean showsNetworkError() {
        return true;
    }

    @Override
    public RegisterPaperlessRequest initialize(EnrollmentType paperlessEnrollmentSelection) {
        // A selection naming a current state is sent as the matching action in upper case:
        // ENROLLED sends ENROLL and NOT_ENROLLED sends UNENROLL. Locale.US keeps the casing
        // independent of the device locale.
        if (paperlessEnrollmentSelection == EnrollmentType.ENROLLED) {
            request = new com.galdavan.accountcenter.network.model.request.login.registerpaperless.oauth.Request(EnrollmentType.ENROLL.toString().toUpperCase(Locale.US));
        } else if (paperlessEnrollmentSelection == EnrollmentType.NOT_ENROLLED) {
            request = new com.galdavan.accountcenter.network.model.request.login.registerpaperless.oauth.Request(EnrollmentType.UNENROLL.toString().toUpperCase(Locale.US));
        } else {
            // Other values go as they are, so REMIND_LATER sends remindLater; a null selection
            // throws NullPointerException here.
            request = new com.galdavan.accountcenter.network.model.request.login.registerpaperless.oauth.Request(paperlessEnrollmentSelection.toString());
        }
        return this;
    }
}
