/*
 * Response to registering a computer: BaseResponse data plus a device identifier token. The token
 * is set either by the plain setter or by the chaining withDeviceIdentifierToken.
 */
package com.galdavan.accountcenter.network.model.response.login.registercomputer;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class Response extends BaseResponse {

    private String deviceIdentifierToken;

    public String getDeviceIdentifierToken() {
        return deviceIdentifierToken;
    }

    public void setDeviceIdentifierToken(final String deviceIdentifierToken) {
        this.deviceIdentifierToken = deviceIdentifierToken;
    }

    /**
     * Makes the same assignment as the setter but returns this, so creating and filling the
     * response fit in one expression.
     */
    public Response withDeviceIdentifierToken(final String deviceIdentifierToken) {
        this.deviceIdentifierToken = deviceIdentifierToken;
        return this;
    }
}
