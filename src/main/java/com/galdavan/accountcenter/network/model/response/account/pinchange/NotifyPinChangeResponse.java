/*
 * Wraps a reply under a response key and reuses the credit-limit Response type, so reading limits
 * takes getResponse() and then getCreditLimitIncreaseResponse().
 */
package com.galdavan.accountcenter.network.model.response.account.pinchange;

import com.galdavan.accountcenter.network.model.response.account.common.Response;

import ads.com.google.gson.annotations.Expose;

public class NotifyPinChangeResponse {

    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

}
