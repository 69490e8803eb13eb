/*
 * Holds the extendsession package's Response as its only field, exposed to Gson. setResponse and
 * withResponse both replace it, and withResponse also returns this for chaining.
 */
package com.galdavan.accountcenter.network.model.response.login;

import ads.com.google.gson.annotations.Expose;

/**
 * The reply of the service, as its "response" object.
 */
public class ExtendSessionResponse {
    @Expose
    private com.galdavan.accountcenter.network.model.response.login.extendsession.Response response;

    /**
     * Leaves response null. A caller that reads getResponse on an object built this way and never
     * filled must check for null.
     */
    public ExtendSessionResponse() {
    }

    public com.galdavan.accountcenter.network.model.response.login.extendsession.Response getResponse() {
        return response;
    }

    public void setResponse(com.galdavan.accountcenter.network.model.response.login.extendsession.Response response) {
        this.response = response;
    }

    public ExtendSessionResponse withResponse(com.galdavan.accountcenter.network.model.response.login.extendsession.Response response) {
        this.response = response;
        return this;
    }
}
