/*
 * OAuth form of the van request. The constructor turns on the network-error flag, and initialize
 * installs an empty body and returns this request for chaining.
 */
package com.galdavan.accountcenter.network.model.request.van;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

public class OAuthVanRequest extends OAuthRequest<com.galdavan.accountcenter.network.model.request.van.oauth.Request>
        implements VanRequest{

    public OAuthVanRequest() {
        super();
        showNetworkError = true;
    }

    @Override
    public VanRequest initialize() {
        this.request = new com.galdavan.accountcenter.network.model.request.van.oauth.Request();
        return this;
    }
}
