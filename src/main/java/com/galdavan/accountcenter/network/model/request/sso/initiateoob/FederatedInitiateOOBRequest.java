/*
 * Contract for starting an out-of-band authentication step in a federated sign-in; initialize
 * takes the token delivery method, a single sign-on value and the callback that receives the
 * InitiateOOBAuthenticationResponse.
 */
package com.galdavan.accountcenter.network.model.request.sso.initiateoob;

import ads.retrofit.Callback;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.response.login.InitiateOOBAuthenticationResponse;

public interface FederatedInitiateOOBRequest extends NetworkRequest {
    FederatedInitiateOOBRequest initialize(String tokenDeliveryMethod, String singleSignOnLogin, Callback<InitiateOOBAuthenticationResponse> callback);
}
