/*
 * Wraps the payload's single response object, typed as the creditlimitincrease package's Response
 * by its full name. It can be filled by Gson, by setResponse, or fluently through withResponse.
 */
package com.galdavan.accountcenter.network.model.response.creditlimitincrease;

import ads.com.google.gson.annotations.Expose;

/**
 * The reply of the service, as its "response" object.
 */
public class CreditLimitIncreaseResponse {
    @Expose
    private com.galdavan.accountcenter.network.model.response.creditlimitincrease.Response response;

    public CreditLimitIncreaseResponse() {
    }

    public com.galdavan.accountcenter.network.model.response.creditlimitincrease.Response getResponse() {
        return response;
    }

    public void setResponse(com.galdavan.accountcenter.network.model.response.creditlimitincrease.Response response) {
        this.response = response;
    }

    /**
     * Does the same as setResponse but returns this, so it can end a chain such as new
     * CreditLimitIncreaseResponse().withResponse(r).
     */
    public CreditLimitIncreaseResponse withResponse(com.galdavan.accountcenter.network.model.response.creditlimitincrease.Response response) {
        this.response = response;
        return this;
    }
}
