/*
 * Wraps one logout Response and carries no data of its own. A null response therefore leaves the
 * caller with no data at all.
 */
package com.galdavan.accountcenter.network.model.response.login;

import ads.com.google.gson.annotations.Expose;

/**
 * The reply of the service, as its "response" object.
 */
public class LogoutResponse {
    @Expose
    private com.galdavan.accountcenter.network.model.response.login.logout.Response response;

    public LogoutResponse() {
    }

    public com.galdavan.accountcenter.network.model.response.login.logout.Response getResponse() {
        return response;
    }

    public void setResponse(com.galdavan.accountcenter.network.model.response.login.logout.Response response) {
        this.response = response;
    }

    /**
     * Assigns the field like setResponse, then returns this instead of void.
     */
    public LogoutResponse withResponse(com.galdavan.accountcenter.network.model.response.login.logout.Response response) {
        this.response = response;
        return this;
    }
}
