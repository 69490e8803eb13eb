/*
 * Wraps a single registerpaperless Response with a getter, a setter and a chaining withResponse.
 * No validation or copying takes place, so the stored reference is the one passed in.
 */
package com.galdavan.accountcenter.network.model.response.login;

import ads.com.google.gson.annotations.Expose;

/**
 * The reply of the service, as its "response" object.
 */
public class RegisterPaperlessResponse {
    @Expose
    private com.galdavan.accountcenter.network.model.response.login.registerpaperless.Response response;

    /**
     * Leaves response null until a setter or Gson fills it.
     */
    public RegisterPaperlessResponse() {
    }

    public com.galdavan.accountcenter.network.model.response.login.registerpaperless.Response getResponse() {
        return response;
    }

    public void setResponse(com.galdavan.accountcenter.network.model.response.login.registerpaperless.Response response) {
        this.response = response;
    }

    public RegisterPaperlessResponse withResponse(com.galdavan.accountcenter.network.model.response.login.registerpaperless.Response response) {
        this.response = response;
        return this;
    }
}
