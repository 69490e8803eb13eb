/*
 * Wraps the register package's Response in one Gson-exposed field, shared by getResponse,
 * setResponse and the chaining withResponse. A second set replaces the first.
 */
package com.galdavan.accountcenter.network.model.response.registration;

import ads.com.google.gson.annotations.Expose;

/**
 * The reply of the service, as its "response" object.
 */
public class RegisterResponse {
    @Expose
    private com.galdavan.accountcenter.network.model.response.registration.register.Response response;

    /**
     * Leaves response null until it is set.
     */
    public RegisterResponse() {
    }

    public com.galdavan.accountcenter.network.model.response.registration.register.Response getResponse() {
        return response;
    }

    public void setResponse(com.galdavan.accountcenter.network.model.response.registration.register.Response response) {
        this.response = response;
    }

    public RegisterResponse withResponse(com.galdavan.accountcenter.network.model.response.registration.register.Response response) {
        this.response = response;
        return this;
    }
}
