/*
 * JSON body for starting out-of-band authentication, holding the token delivery method and the
 * single sign-on flag as string fields named tokenDeliveryMethod and singleSignOnLogin.
 */
package com.galdavan.accountcenter.network.model.request.sso.initiateoob.oauth;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

import ads.com.google.gson.annotations.Expose;
import ads.com.google.gson.annotations.SerializedName;

public class Request extends BaseRequest {

    @Expose
    @SerializedName("tokenDeliveryMethod")
    private String tokenDeliveryMethod;

    /**
     * Sent as a JSON string, such as "true", not as a JSON boolean.
     */
    @Expose
    @SerializedName("singleSignOnLogin")
    private String singleSignOnLogin;

    public Request(String tokenDeliveryMethod, String singleSignOnLogin) {
        super();
        this.tokenDeliveryMethod = tokenDeliveryMethod;
        this.singleSignOnLogin = singleSignOnLogin;
    }
}
