/*
 * Wraps the three recordAuthFeatureState values in an OAuth request whose payload is built once,
 * at construction.
 */
package com.galdavan.accountcenter.network.model.request.login.recordauthfeaturestate;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

/**
 * Request parameters to be sent to the recordAuthFeatureState endpoint
 */
public class OAuthRecordFeatureStateRequest extends OAuthRequest<Request> {

    public OAuthRecordFeatureStateRequest(String authenticationFeature,
                                          String platform,
                                          String state) {
        // Fills the inherited request field, passing the arguments through in the same order.
        request = new Request(authenticationFeature, platform, state);
    }
}
