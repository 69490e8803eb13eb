/*
 * Holds the single string sent as the paperlessEnrollment value of the OAuth registerPaperless
 * payload.
 */
package com.galdavan.accountcenter.network.model.request.login.registerpaperless.oauth;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

import ads.com.google.gson.annotations.Expose;
import ads.com.google.gson.annotations.SerializedName;

/**
 * Parameter data structure to be sent to the register paperless endpoint
 */
public class Request extends BaseRequest {

    @Expose
    @SerializedName("paperlessEnrollment")
    String paperlessEnrollment;

    public Request(String paperlessEnrollment) {
        this.paperlessEnrollment = paperlessEnrollment;
    }

    public String getPaperlessEnrollment() { return paperlessEnrollment; }

    public void setPaperlessEnrollment(String paperlessEnrollment) {
        this.paperlessEnrollment = paperlessEnrollment;
    }
}
