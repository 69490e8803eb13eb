/*
 * Keeps the registercomputer package's Response, exposed to Gson, in its one field. The three
 * accessors share that field, so setResponse and withResponse simply overwrite whatever was there.
 */
package com.galdavan.accountcenter.network.model.response.login;

import ads.com.google.gson.annotations.Expose;

/**
 * The reply of the service, as its "response" object.
 */
public class RegisterComputerResponse {
    /**
     * Named response so that, under Gson's default naming, it matches a JSON member of that same
     * name.
     */
    @Expose
    private com.galdavan.accountcenter.network.model.response.login.registercomputer.Response response;

    public RegisterComputerResponse() {
    }

    public com.galdavan.accountcenter.network.model.response.login.registercomputer.Response getResponse() {
        return response;
    }

    public void setResponse(com.galdavan.accountcenter.network.model.response.login.registercomputer.Response response) {
        this.response = response;
    }

    public RegisterComputerResponse withResponse(com.galdavan.accountcenter.network.model.response.login.registercomputer.Response response) {
        this.response = response;
        return this;
    }
}
