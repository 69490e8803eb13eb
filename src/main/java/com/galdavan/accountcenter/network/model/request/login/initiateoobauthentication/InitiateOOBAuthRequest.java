/*
 * Contract for starting OOB authentication with a chosen token delivery method and request source;
 * the result arrives as an InitiateOOBAuthenticationResponse on the given callback.
 */
package com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication;

import ads.retrofit.Callback;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;
import com.galdavan.accountcenter.network.model.response.login.InitiateOOBAuthenticationResponse;

public interface InitiateOOBAuthRequest extends NetworkRequest {
    /**
     * Identifies the user by username and password; in the OAuth implementation, isSsOOBAuth
     * becomes the body's singleSignOnLogin flag.
     */
    InitiateOOBAuthRequest initialize(String username,
                                      String password,
                                      String tokenDeliveryMethod,
                                      String requestSource,
                                      boolean isSsOOBAuth,
                                      Callback<InitiateOOBAuthenticationResponse> callback
    );

    /**
     * Identifies the user by AccountLookupInfo instead of credentials; both overloads return the
     * request itself for chaining.
     */
    InitiateOOBAuthRequest initialize(AccountLookupInfo accountLookupInfo,
                                      String tokenDeliveryMethod,
                                      String requestSource,
                                      boolean isSsOOBAuth,
                                      Callback<InitiateOOBAuthenticationResponse> callback
    );

}
