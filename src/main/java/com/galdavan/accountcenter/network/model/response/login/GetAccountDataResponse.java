/*
 * Wraps a single getaccountdata Response and computes nothing itself. The getter returns the same
 * object that Gson, setResponse or withResponse last stored.
 */
package com.galdavan.accountcenter.network.model.response.login;

import ads.com.google.gson.annotations.Expose;

/**
 * The reply of the service, as its "response" object.
 */
public class GetAccountDataResponse {
    @Expose
    private com.galdavan.accountcenter.network.model.response.login.getaccountdata.Response response;

    public GetAccountDataResponse() {
    }

    public com.galdavan.accountcenter.network.model.response.login.getaccountdata.Response getResponse() {
        return response;
    }

    public void setResponse(com.galdavan.accountcenter.network.model.response.login.getaccountdata.Response response) {
        this.response = response;
    }

    public GetAccountDataResponse withResponse(com.galdavan.accountcenter.network.model.response.login.getaccountdata.Response response) {
        this.response = response;
        return this;
    }
}
