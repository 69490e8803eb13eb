/*
 * Top-level digital-card-access reply: one Gson-exposed nested response holding only the client
 * return header.
 */
package com.galdavan.accountcenter.network.model.response.usagetracking;

import com.galdavan.accountcenter.network.model.response.usagetracking.common.Response;

import ads.com.google.gson.annotations.Expose;

public class DigitalCardAccessResponse {

    @Expose
    private Response response;


    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }



}
