package com.galdavan.accountcenter.network.model.request.login.recordauthfeaturestate;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

import f.a_2;

/**
 * Request parameters to be sent to the recordAuthFeatureState endpoint
 */
public class Request extends BaseRequest {

    /**
     * All three fields carry a_2 and are fixed at construction; the class offers getters only.
     */
    @a_2
    private String authenticationFeature;

    @a_2
    private String platform;

    @a_2
    private String state;

    /**
     * Values are stored as given, so null arguments stay null in the payload.
     */
    public Request(String authenticationFeature,
                   String platform,
                   String state) {
        this.authenticationFeature = authenticationFeature;
        this.platform = platform;
        this.state = state;
    }

    public String getAuthenticationFeature() {
        return authenticationFeature;
    }

    public String getPlatform() {
        return platform;
    }

    public String getState() {
        return state;
    }
}
