package com.galdavan.accountcenter.network.model.response.usagetracking;

import com.galdavan.accountcenter.network.model.response.usagetracking.common.Response;

import annotation.UserSession;

/**
 * Wrapper whose single field holds the digital card access reply.
 */
public class DigitalCardAccessResponse {

    @UserSession
    private Response response;


    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }



}
