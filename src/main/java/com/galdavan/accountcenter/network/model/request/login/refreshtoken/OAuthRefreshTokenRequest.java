/*
 * Carries a refresh token and device id for the refresh token endpoint; both are fixed at
 * construction, since there are no setters.
 */
package com.galdavan.accountcenter.network.model.request.login.refreshtoken;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Parameter data structure to be sent to the refresh token endpoint
 */
public class OAuthRefreshTokenRequest implements NetworkRequest{
    private String refreshToken;
    private String deviceId;

    public OAuthRefreshTokenRequest(String refreshToken, String deviceId) {
        this.refreshToken = refreshToken;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Returns false, so this request reports that it shows no network error.
     */
    @Override
    public boolean showsNetworkError() {
        return false;
    }
}
