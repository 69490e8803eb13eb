/*
 * JSON body for federated login, carrying device info, SAML assertion and scope as Gson-exposed
 * fields.
 */
package com.galdavan.accountcenter.network.model.request.sso.federatedlogin.oauth;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.sso.federatedlogin.DeviceInfo;

import ads.com.google.gson.annotations.Expose;
import ads.com.google.gson.annotations.SerializedName;

public class Request extends BaseRequest {

    @Expose
    @SerializedName("deviceInfo")
    private DeviceInfo devicteInfo = new DeviceInfo();

    @Expose
    @SerializedName("samlAssertion")
    private String samlAssertion;

    @Expose
    @SerializedName("scope")
    private String scope;

    public Request(String deviceId, String samlAssertion, String scope) {
        super();
        this.devicteInfo.setDeviceId(deviceId);
        this.samlAssertion = samlAssertion;
        this.scope = scope;
    }
}
