/*
 * OAuth form of the single sign-on link request. The constructor turns on the network-error flag,
 * and initialize wraps an account identifier in the link body and returns this request.
 */
package com.galdavan.accountcenter.network.model.request.sso.link;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.sso.link.oauth.Request;

public class OAuthSingleSignOnLinkRequest extends OAuthRequest<Request>
        implements SingleSignOnLinkRequest{
    public OAuthSingleSignOnLinkRequest() {
        super();
        showNetworkError = true;
    }

    @Override
    public SingleSignOnLinkRequest initialize(String accountIdentifier) {
        this.request = new Request(accountIdentifier);
        return this;
    }
}
