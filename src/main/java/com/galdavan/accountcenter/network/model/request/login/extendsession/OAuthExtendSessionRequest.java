/*
 * OAuth extend-session request; setShowsNetworkError comes from OAuthRequest or its ancestors, and
 * initialize wraps the identifier in a new Request body.
 */
package com.galdavan.accountcenter.network.model.request.login.extendsession;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

public class OAuthExtendSessionRequest extends OAuthRequest<Request>
        implements ExtendSessionRequest {

    @Override
    public ExtendSessionRequest initialize(String accountIdentifier) {
        this.request = new Request(accountIdentifier);
        return this;
    }
}
