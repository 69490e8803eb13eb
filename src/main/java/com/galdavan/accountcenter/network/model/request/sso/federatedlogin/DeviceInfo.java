/*
 * Holds the device identifier that Gson writes as the nested deviceInfo object in the federated
 * login body.
 */
package com.galdavan.accountcenter.network.model.request.sso.federatedlogin;

import ads.com.google.gson.annotations.Expose;

public class DeviceInfo {

    @Expose
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
