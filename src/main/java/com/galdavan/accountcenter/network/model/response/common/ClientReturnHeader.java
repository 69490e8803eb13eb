/*
 * Each of the three header fields has a getter, a setter, and a with-method that writes the same
 * field and returns this for chaining.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Holds the return code, message and status of a response.
 */
public class ClientReturnHeader implements Serializable {

    /**
     * Starts as an empty string rather than null, so a header that was never given a code still
     * returns a non-null value. A setter call or a payload carrying null can still replace it with
     * null.
     */
    @Expose
    private String returnCode = "";

    /**
     * Unlike returnCode, this field and returnStatus start as null.
     */
    @Expose
    private String returnMessage;

    @Expose
    private String returnStatus;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public String getReturnStatus() {
        return returnStatus;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }
    public ClientReturnHeader withReturnCode(String returnCode) {
        this.returnCode = returnCode;
        return this;
    }
    public ClientReturnHeader withReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
        return this;
    }
    public ClientReturnHeader withReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
        return this;
    }
}
