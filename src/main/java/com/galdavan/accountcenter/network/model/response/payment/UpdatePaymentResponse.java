/*
 * Wraps the Response from the package spelled updatePayment, with a capital P unlike its sibling
 * packages. The getter, the setter and withResponse share the one Gson-exposed field.
 */
package com.galdavan.accountcenter.network.model.response.payment;

import ads.com.google.gson.annotations.Expose;

/**
 * The reply of the service, as its "response" object.
 */
public class UpdatePaymentResponse {
    @Expose
    private com.galdavan.accountcenter.network.model.response.payment.updatePayment.Response response;

    public UpdatePaymentResponse() {
    }

    public com.galdavan.accountcenter.network.model.response.payment.updatePayment.Response getResponse() {
        return response;
    }

    public void setResponse(com.galdavan.accountcenter.network.model.response.payment.updatePayment.Response response) {
        this.response = response;
    }

    /**
     * Stores the argument and returns this, so setting and using the object fit in one expression.
     */
    public UpdatePaymentResponse withResponse(com.galdavan.accountcenter.network.model.response.payment.updatePayment.Response response) {
        this.response = response;
        return this;
    }
}
