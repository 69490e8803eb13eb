/*
 * JSON body for verifying out-of-band authentication, carrying the token and the requested scope
 * under the keys outOfBandToken and scope.
 */
package com.galdavan.accountcenter.network.model.request.sso.verifyoob.oauth;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

import ads.com.google.gson.annotations.Expose;
import ads.com.google.gson.annotations.SerializedName;

public class Request extends BaseRequest {

    @Expose
    @SerializedName("outOfBandToken")
    private String outOfBandToken;

    @Expose
    @SerializedName("scope")
    private String scope;


    /**
     * Both values are stored as given; null is not checked.
     */
    public Request(String outOfBandToken, String scope) {
        super();
        this.outOfBandToken = outOfBandToken;
        this.scope = scope;
    }
}
