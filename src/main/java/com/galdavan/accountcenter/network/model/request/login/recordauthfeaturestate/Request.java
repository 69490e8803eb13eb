package com.galdavan.accountcenter.network.model.request.login.recordauthfeaturestate;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

import ads.com.google.gson.annotations.Expose;

/**
 * Request parameters to be sent to the recordAuthFeatureState endpoint
 */
public class Request extends BaseRequest {

    /**
     * All three fields carry @Expose and are fixed at construction; the class offers getters only.
     */
    @Expose
    private String authenticationFeature;

    @Expose
    private String platform;

    @Expose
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
