/*
 * OAuth form of the initiate out-of-band request. It reports its outcome through a callback typed
 * to InitiateOOBAuthenticationResponse and hands ValidateAccountError to its base class as the
 * error type.
 */
package com.galdavan.accountcenter.network.model.request.sso.initiateoob;

import ads.retrofit.Callback;

import com.galdavan.accountcenter.network.model.request.OAuthRequestWithCallback;
import com.galdavan.accountcenter.network.model.request.sso.initiateoob.oauth.Request;
import com.galdavan.accountcenter.network.model.response.error.ValidateAccountError;
import com.galdavan.accountcenter.network.model.response.login.InitiateOOBAuthenticationResponse;

public class OAuthFederatedInitiateOOBRequest extends OAuthRequestWithCallback<Request, InitiateOOBAuthenticationResponse>
        implements FederatedInitiateOOBRequest {

    public OAuthFederatedInitiateOOBRequest() {
        super(ValidateAccountError.class);
        // Turns on the base class's network-error flag for this call.
        setShowsNetworkError(true);
    }

    @Override
    public FederatedInitiateOOBRequest initialize(String tokenDeliveryMethod, String singleSignOnLogin, Callback<InitiateOOBAuthenticationResponse> callback) {
        // The body is built from the delivery method with singleSignOnLogin set to the string
        // "true", and the callback is stored before this is returned.
        this.request = new Request(tokenDeliveryMethod, "true");
        setCallback(callback);
        return this;
    }
}
