/*
 * OAuth implementation of InitiateOOBAuthRequest. Each initialize overload builds an oauth.Request
 * body, either from a username and password or from AccountLookupInfo, and then attaches the
 * callback. The constructor registers ValidateAccountError as the error type and turns on network
 * error display, so both settings are in place before any initialize call.
 */
package com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication;

import ads.retrofit.Callback;

import com.galdavan.accountcenter.network.model.request.OAuthRequestWithCallback;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;
import com.galdavan.accountcenter.network.model.response.error.ValidateAccountError;
import com.galdavan.accountcenter.network.model.response.login.InitiateOOBAuthenticationResponse;

public class OAuthInitiateOOBAuthRequest extends OAuthRequestWithCallback<com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.oauth.Request, InitiateOOBAuthenticationResponse>
        implements InitiateOOBAuthRequest {

    @Override
    public InitiateOOBAuthRequest initialize(String username, String password, String tokenDeliveryMethod, String requestSource, boolean isSsOOBAuth, Callback<InitiateOOBAuthenticationResponse> callback) {
        // The body gets credentials but no lookup info, and isSsOOBAuth is stored as its
        // singleSignOnLogin field.
        this.request = new com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.oauth.Request(username, password, tokenDeliveryMethod, requestSource, isSsOOBAuth);
        this.setCallback(callback);
        return this;
    }

    @Override
    public InitiateOOBAuthRequest initialize(AccountLookupInfo accountLookupInfo, String tokenDeliveryMethod, String requestSource, boolean isSsOOBAuth, Callback<InitiateOOBAuthenticationResponse> callback) {
        // This body carries lookup info and leaves credentials unset, so each request holds only
        // one way of identifying the user.
        this.request = new com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.oauth.Request(accountLookupInfo, tokenDeliveryMethod, requestSource, isSsOOBAuth);
        this.setCallback(callback);
        return this;
    }

    public OAuthInitiateOOBAuthRequest() {
        super(ValidateAccountError.class);
        this.setShowsNetworkError(true);
    }

}
