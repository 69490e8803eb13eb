/*
 * Account preference flags parsed by Gson: enrollment in account assurance and paperless delivery
 * as Boolean, and commercial email and e-sign status as String. There is no declared constructor,
 * so Gson and callers use the implicit no-argument one. Each with-method sets one field and
 * returns this.
 */
package com.galdavan.accountcenter.network.model.response.login.login;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * It is Serializable without a serialVersionUID, so the JVM derives one from the class shape, and
 * field changes break reading of copies serialized earlier.
 */
public class Preferences implements Serializable {

    /**
     * A boxed Boolean: null means the key was absent, which is distinct from false, and unboxing
     * null throws NullPointerException.
     */
    @Expose
    private Boolean accountAssureEnrollment;

    @Expose
    private String commercialEmailEnrollment;

    @SerializedName("ESignIndicator")
    private String eSignIndicator;

    @Expose
    private Boolean paperlessEnrollment;

    public Boolean getAccountAssureEnrollment() {
        return accountAssureEnrollment;
    }

    public String getCommercialEmailEnrollment() {
        return commercialEmailEnrollment;
    }

    public String getESignIndicator() {
        return eSignIndicator;
    }

    public Boolean getPaperlessEnrollment() {
        return paperlessEnrollment;
    }

    public void setAccountAssureEnrollment(Boolean accountAssureEnrollment) {
        this.accountAssureEnrollment = accountAssureEnrollment;
    }

    public void setCommercialEmailEnrollment(String commercialEmailEnrollment) {
        this.commercialEmailEnrollment = commercialEmailEnrollment;
    }

    public void setESignIndicator(String eSignIndicator) {
        this.eSignIndicator = eSignIndicator;
    }

    public void setPaperlessEnrollment(Boolean paperlessEnrollment) {
        this.paperlessEnrollment = paperlessEnrollment;
    }

    public Preferences withAccountAssureEnrollment(Boolean accountAssureEnrollment) {
        this.accountAssureEnrollment = accountAssureEnrollment;
        return this;
    }

    public Preferences withCommercialEmailEnrollment(String commercialEmailEnrollment) {
        this.commercialEmailEnrollment = commercialEmailEnrollment;
        return this;
    }

    public Preferences withESignIndicator(String eSignIndicator) {
        this.eSignIndicator = eSignIndicator;
        return this;
    }

    public Preferences withPaperlessEnrollment(Boolean paperlessEnrollment) {
        this.paperlessEnrollment = paperlessEnrollment;
        return this;
    }
}
