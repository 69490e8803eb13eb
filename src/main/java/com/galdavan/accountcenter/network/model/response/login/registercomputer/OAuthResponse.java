package com.galdavan.accountcenter.network.model.response.login.registercomputer;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

/**
 * The OAuth reply to registering a device: the token the device now goes by.
 */
public class OAuthResponse extends BaseResponse {
    private String deviceToken;

    public String getDeviceToken() {
        return deviceToken;
    }
}
