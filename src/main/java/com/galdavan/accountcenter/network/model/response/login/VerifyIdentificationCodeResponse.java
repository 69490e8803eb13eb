/*
 * Wraps the verifyidentificationcode Response in one Gson-exposed field. Reading goes through
 * getResponse, and writing goes through setResponse or through withResponse, which also returns
 * this for chaining.
 */
package com.galdavan.accountcenter.network.model.response.login;

import ads.com.google.gson.annotations.Expose;

/**
 * The reply of the service, as its "response" object.
 */
public class VerifyIdentificationCodeResponse {
    /**
     * The type is written with its full package name, so it is the verifyidentificationcode
     * Response even though other packages declare classes named Response too.
     */
    @Expose
    private com.galdavan.accountcenter.network.model.response.login.verifyidentificationcode.Response response;

    public VerifyIdentificationCodeResponse() {
    }

    public com.galdavan.accountcenter.network.model.response.login.verifyidentificationcode.Response getResponse() {
        return response;
    }

    public void setResponse(com.galdavan.accountcenter.network.model.response.login.verifyidentificationcode.Response response) {
        this.response = response;
    }

    public VerifyIdentificationCodeResponse withResponse(com.galdavan.accountcenter.network.model.response.login.verifyidentificationcode.Response response) {
        this.response = response;
        return this;
    }
}
