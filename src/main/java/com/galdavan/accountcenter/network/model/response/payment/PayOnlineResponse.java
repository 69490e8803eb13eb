/*
 * Wraps one payonline Response in a Gson-exposed field. The getter, the setter and the chaining
 * withResponse all read or write that one field, with no copying.
 */
package com.galdavan.accountcenter.network.model.response.payment;

import ads.com.google.gson.annotations.Expose;

/**
 * The reply of the service, as its "response" object.
 */
public class PayOnlineResponse {
    @Expose
    private com.galdavan.accountcenter.network.model.response.payment.payonline.Response response;

    public PayOnlineResponse() {
    }

    public com.galdavan.accountcenter.network.model.response.payment.payonline.Response getResponse() {
        return response;
    }

    public void setResponse(com.galdavan.accountcenter.network.model.response.payment.payonline.Response response) {
        this.response = response;
    }

    /**
     * Assigns the field and then returns this, for example in new
     * PayOnlineResponse().withResponse(r).
     */
    public PayOnlineResponse withResponse(com.galdavan.accountcenter.network.model.response.payment.payonline.Response response) {
        this.response = response;
        return this;
    }
}
