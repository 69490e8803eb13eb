/*
 * Carries one forgotusername Response under the field name response, which Gson matches by that
 * name when the field is exposed. All three accessors read or write that same field.
 */
package com.galdavan.accountcenter.network.model.response.login;

import ads.com.google.gson.annotations.Expose;

/**
 * The reply of the service, as its "response" object.
 */
public class ForgotUserNameResponse {
    @Expose
    private com.galdavan.accountcenter.network.model.response.login.forgotusername.Response response;

    public ForgotUserNameResponse() {
    }

    public com.galdavan.accountcenter.network.model.response.login.forgotusername.Response getResponse() {
        return response;
    }

    public void setResponse(com.galdavan.accountcenter.network.model.response.login.forgotusername.Response response) {
        this.response = response;
    }

    /**
     * Returns this after the assignment, so building and filling fit in one expression.
     */
    public ForgotUserNameResponse withResponse(com.galdavan.accountcenter.network.model.response.login.forgotusername.Response response) {
        this.response = response;
        return this;
    }
}
