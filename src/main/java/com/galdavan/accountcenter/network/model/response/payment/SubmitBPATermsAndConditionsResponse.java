/*
 * Holds the submitbpatermsandconditions Response as its only field, exposed to Gson. It offers a
 * getter, a setter and a chaining withResponse over that field, and derives or checks nothing.
 */
package com.galdavan.accountcenter.network.model.response.payment;

import ads.com.google.gson.annotations.Expose;

/**
 * The reply of the service, as its "response" object.
 */
public class SubmitBPATermsAndConditionsResponse {
    @Expose
    private com.galdavan.accountcenter.network.model.response.payment.submitbpatermsandconditions.Response response;

    /**
     * Leaves response null, so getResponse returns null until the field is assigned.
     */
    public SubmitBPATermsAndConditionsResponse() {
    }

    public com.galdavan.accountcenter.network.model.response.payment.submitbpatermsandconditions.Response getResponse() {
        return response;
    }

    public void setResponse(com.galdavan.accountcenter.network.model.response.payment.submitbpatermsandconditions.Response response) {
        this.response = response;
    }

    public SubmitBPATermsAndConditionsResponse withResponse(com.galdavan.accountcenter.network.model.response.payment.submitbpatermsandconditions.Response response) {
        this.response = response;
        return this;
    }
}
