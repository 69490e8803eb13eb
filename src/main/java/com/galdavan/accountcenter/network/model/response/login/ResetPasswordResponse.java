/*
 * Holds one resetpassword Response. setResponse and withResponse make the same assignment, and
 * withResponse also returns this so it can sit inside an expression.
 */
package com.galdavan.accountcenter.network.model.response.login;

import ads.com.google.gson.annotations.Expose;

/**
 * The reply of the service, as its "response" object.
 */
public class ResetPasswordResponse {
    @Expose
    private com.galdavan.accountcenter.network.model.response.login.resetpassword.Response response;

    public ResetPasswordResponse() {
    }

    /**
     * Returns null when the object was built with the no-argument constructor and never filled.
     */
    public com.galdavan.accountcenter.network.model.response.login.resetpassword.Response getResponse() {
        return response;
    }

    public void setResponse(com.galdavan.accountcenter.network.model.response.login.resetpassword.Response response) {
        this.response = response;
    }

    public ResetPasswordResponse withResponse(com.galdavan.accountcenter.network.model.response.login.resetpassword.Response response) {
        this.response = response;
        return this;
    }
}
