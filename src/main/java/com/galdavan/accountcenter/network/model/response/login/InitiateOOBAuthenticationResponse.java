/*
 * Holds the initiateoobauthentication Response as its only field, read through getResponse and
 * replaced through setResponse or the chaining withResponse. A later call overwrites an earlier
 * one with no merge.
 */
package com.galdavan.accountcenter.network.model.response.login;

import ads.com.google.gson.annotations.Expose;

/**
 * The reply of the service, as its "response" object.
 */
public class InitiateOOBAuthenticationResponse {
    @Expose
    private com.galdavan.accountcenter.network.model.response.login.initiateoobauthentication.Response response;

    public InitiateOOBAuthenticationResponse() {
    }

    public com.galdavan.accountcenter.network.model.response.login.initiateoobauthentication.Response getResponse() {
        return response;
    }

    public void setResponse(com.galdavan.accountcenter.network.model.response.login.initiateoobauthentication.Response response) {
        this.response = response;
    }

    /**
     * For example, new InitiateOOBAuthenticationResponse().withResponse(r).getResponse() yields r,
     * since the method stores r and returns the same instance.
     */
    public InitiateOOBAuthenticationResponse withResponse(com.galdavan.accountcenter.network.model.response.login.initiateoobauthentication.Response response) {
        this.response = response;
        return this;
    }
}
