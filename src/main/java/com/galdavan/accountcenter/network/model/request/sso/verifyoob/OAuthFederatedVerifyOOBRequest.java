/*
 * OAuth form of the verify out-of-band request. The initialize method stores a body holding the
 * token and scope, and getRequest returns that body as its concrete type.
 */
package com.galdavan.accountcenter.network.model.request.sso.verifyoob;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.sso.verifyoob.oauth.Request;

public class OAuthFederatedVerifyOOBRequest extends OAuthRequest implements FederatedVerifyOOBRequest {
    @Override
    public Request getRequest() {
        // The cast is needed because this class extends OAuthRequest without a type argument.
        return (Request) request;
    }

    @Override
    public FederatedVerifyOOBRequest initialize(String outOfBandToken, String scope) {
        request = new Request(outOfBandToken, scope);

        return this;
    }
}
