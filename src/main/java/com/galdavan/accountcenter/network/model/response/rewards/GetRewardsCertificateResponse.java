/*
 * Holds the getrewardscertificate Response as its only field, exposed to Gson. The getter returns
 * exactly the reference last stored by Gson, setResponse or withResponse.
 */
package com.galdavan.accountcenter.network.model.response.rewards;

import ads.com.google.gson.annotations.Expose;

/**
 * The reply of the service, as its "response" object.
 */
public class GetRewardsCertificateResponse {
    @Expose
    private com.galdavan.accountcenter.network.model.response.rewards.getrewardscertificate.Response response;

    public GetRewardsCertificateResponse() {
    }

    public com.galdavan.accountcenter.network.model.response.rewards.getrewardscertificate.Response getResponse() {
        return response;
    }

    public void setResponse(com.galdavan.accountcenter.network.model.response.rewards.getrewardscertificate.Response response) {
        this.response = response;
    }

    /**
     * Unlike setResponse, returns this, so creating and filling the object fit in one expression.
     */
    public GetRewardsCertificateResponse withResponse(com.galdavan.accountcenter.network.model.response.rewards.getrewardscertificate.Response response) {
        this.response = response;
        return this;
    }
}
