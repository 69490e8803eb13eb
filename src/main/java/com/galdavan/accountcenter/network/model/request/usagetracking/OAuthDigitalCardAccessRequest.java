/*
 * Usage-tracking request that is complete once constructed, so it needs no initialize step, and it
 * turns the network-error flag off.
 */
package com.galdavan.accountcenter.network.model.request.usagetracking;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.usagetracking.common.Request;

/**
 * Usage-tracking request for digital card access.
 */

public class OAuthDigitalCardAccessRequest extends OAuthRequest<Request> implements DigitalCardAccessRequest {
    public OAuthDigitalCardAccessRequest() {
        // Passes null as the client name of the body's account identifier.
        this.request = new Request(null);
        setShowsNetworkError(false);
    }
}
