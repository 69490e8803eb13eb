/*
 * Outer envelope that Gson fills from the JSON key response, leading to the virtual card Response.
 */
package com.galdavan.accountcenter.network.model.response.account.van;

import ads.com.google.gson.annotations.Expose;

public class VanResponse {

    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(final Response response) {
        this.response = response;
    }
}
