/*
 * Builds the OAuth register computer request. The constructor hands RegisterComputerError to the
 * superclass and turns on network error display. One of the two initialize overloads must then run
 * to create the payload from the client name. The second overload also attaches the Retrofit
 * callback for the OAuthRegisterComputerResponse.
 */
package com.galdavan.accountcenter.network.model.request.login.registercomputer;

import ads.retrofit.Callback;

import com.galdavan.accountcenter.network.model.request.OAuthRequestWithCallback;
import com.galdavan.accountcenter.network.model.request.common.RegisterComputerOption;
import com.galdavan.accountcenter.network.model.response.error.RegisterComputerError;
import com.galdavan.accountcenter.network.model.response.login.OAuthRegisterComputerResponse;

/**
 * Parameter data structure to be sent to the register computer endpoint
 */
public class OAuthRegisterComputerRequest
        extends OAuthRequestWithCallback<com.galdavan.accountcenter.network.model.request.login.registercomputer.oauth.Request, OAuthRegisterComputerResponse>
        implements RegisterComputerRequest {

    public OAuthRegisterComputerRequest() {
        super(RegisterComputerError.class);
        setShowsNetworkError(true);
    }

    @Override
    public RegisterComputerRequest initialize(final String clientName,
                                              final RegisterComputerOption registerComputerOption) {
        // The payload carries only the client name, and each call replaces any earlier payload.
        request = new com.galdavan.accountcenter.network.model.request.login.registercomputer.oauth.Request(clientName);
        return this;
    }

    public RegisterComputerRequest initialize(
            final Callback<OAuthRegisterComputerResponse> callback,
            final String clientName) {

        // Stores the callback in the inherited field and also passes it to setCallback before
        // returning this for chaining.
        this.callback = callback;
        request = new com.galdavan.accountcenter.network.model.request.login.registercomputer.oauth.Request(clientName);
        setCallback(callback);
        return this;
    }
}
