/*
 * Builds the mobile enrollment body and keeps it in the inherited request field. Each initialize
 * replaces it and returns this object, and both pass null for the client name.
 */
package com.galdavan.accountcenter.network.model.request.mobile;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.response.common.Phone;

public class OAuthMobileEnrollmentRequest extends OAuthRequest<Request> implements MobileEnrollmentRequest {

    @Override
    public MobileEnrollmentRequest initialize(String accessCode, Boolean termsAgreed, String accountId, Phone phone) {
        request = new Request(accessCode, termsAgreed, accountId, null, phone );
        return this;
    }

    @Override
    public MobileEnrollmentRequest initialize(String deviceId, String accountNo, String accountId, String phone, String accessCode, int progress, boolean enrolled, String accessToken) {
        request = new Request(null, deviceId, accountNo, accountId, phone, accessCode, progress, enrolled, accessToken);
        return this;
    }

    /**
     * Instantiates an instance of mobile enrollment request.
     *
     */
    public OAuthMobileEnrollmentRequest() {
        super();
        // Network errors are flagged to be shown from construction onward, before any initialize
        // call.
        setShowsNetworkError(true);
    }

}
