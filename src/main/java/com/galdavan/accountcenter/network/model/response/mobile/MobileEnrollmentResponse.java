/*
 * Top-level Gson wrapper whose single response member holds the mobile Response, with its header
 * and MobileData.
 */
package com.galdavan.accountcenter.network.model.response.mobile;

import ads.com.google.gson.annotations.Expose;

public class MobileEnrollmentResponse {

    @Expose private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse (Response response) {
        this.response = response;
    }
}
