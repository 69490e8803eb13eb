/*
 * Holds the checkwebuseravailability Response in its one Gson-exposed field. The class derives
 * nothing itself, so reading the answer means calling getResponse and looking inside that object.
 */
package com.galdavan.accountcenter.network.model.response.registration;

import ads.com.google.gson.annotations.Expose;

/**
 * The reply of the service, as its "response" object.
 */
public class CheckWebUserAvailabilityResponse {
    @Expose
    private com.galdavan.accountcenter.network.model.response.registration.checkwebuseravailability.Response response;

    public CheckWebUserAvailabilityResponse() {
    }

    public com.galdavan.accountcenter.network.model.response.registration.checkwebuseravailability.Response getResponse() {
        return response;
    }

    public void setResponse(com.galdavan.accountcenter.network.model.response.registration.checkwebuseravailability.Response response) {
        this.response = response;
    }

    /**
     * Assigns the field like setResponse but returns this, which allows new
     * CheckWebUserAvailabilityResponse().withResponse(r).
     */
    public CheckWebUserAvailabilityResponse withResponse(com.galdavan.accountcenter.network.model.response.registration.checkwebuseravailability.Response response) {
        this.response = response;
        return this;
    }
}
