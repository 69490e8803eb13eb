/*
 * OAuth form of the federated login request. Its initialize method wraps its three arguments in a
 * login body, stores that body in the request field inherited from OAuthRequest, and returns this
 * request so calls can be chained.
 */
package com.galdavan.accountcenter.network.model.request.sso.federatedlogin;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.sso.federatedlogin.oauth.Request;

public class OAuthFederatedLoginRequest extends OAuthRequest<Request> implements FederatedLoginRequest {

    @Override
    public FederatedLoginRequest initialize(String deviceId, String samlAssertion, String scope) {
        this.request = new Request(deviceId, samlAssertion, scope);
        return this;
    }
}
