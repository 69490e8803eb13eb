package com.galdavan.accountcenter.network.model.response.account.van;

import annotation.UserSession;

/**
 * Outer envelope whose only content is the van Response.
 */
public class VanResponse {

    @UserSession
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(final Response response) {
        this.response = response;
    }
}
