/*
 * OAuth form of the unlink request. Either initialize overload builds a new body, empty or holding
 * an account identifier, replaces any body set before, and returns this request.
 */
package com.galdavan.accountcenter.network.model.request.sso.unlink;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.sso.unlink.oauth.Request;

public class OAuthUnlinkRequest extends OAuthRequest<Request>
        implements UnlinkRequest{
    public OAuthUnlinkRequest() {
        super();
        showNetworkError = true;
    }

    @Override
    public OAuthUnlinkRequest initialize() {
        this.request = new Request();
        return this;
    }

    @Override
    public OAuthUnlinkRequest initialize(String accountIdentifier) {
        this.request = new Request(accountIdentifier);
        return this;
    }
}
