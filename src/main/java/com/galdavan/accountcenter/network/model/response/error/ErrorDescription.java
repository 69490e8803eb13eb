package com.galdavan.accountcenter.network.model.response.error;

import annotations.SerializedName;
import annotations.UserSession;

import java.io.Serializable;

/**
 * Serializable error details; all fields are nullable and default to null.
 */
public class ErrorDescription implements Serializable {

    @SerializedName("oobEmail")
    @UserSession
    private String oobEmail;
    @SerializedName("oobEmailStatus")
    @UserSession
    private String oobEmailStatus;
    /**
     * Typed as a string, so any leading zeros in the value are preserved.
     */
    @SerializedName("oobPhoneEndingIn")
    @UserSession
    private String oobPhoneEndingIn;
    @SerializedName("returnCode")
    @UserSession
    private String returnCode;
    @SerializedName("returnMessage")
    @UserSession
    private String returnMessage;
    @SerializedName("username")
    @UserSession
    private String username;
    /**
     * Typed as Object, so callers must check the runtime type before casting.
     */
    @SerializedName("uuid")
    @UserSession
    private Object uuid;

    public String getOobEmail () {
        return this.oobEmail;
    }

    public String getOobEmailStatus () {
        return this.oobEmailStatus;
    }

    public String getOobPhoneEndingIn () {
        return this.oobPhoneEndingIn;
    }

    public String getReturnCode () {
        return this.returnCode;
    }

    public String getReturnMessage () {
        return this.returnMessage;
    }

    public String getUsername () {
        return this.username;
    }

    public Object getUuid () {
        return this.uuid;
    }

    public void setOobEmail (final String oobEmail) {
        this.oobEmail = oobEmail;
    }

    public void setOobEmailStatus (final String oobEmailStatus) {
        this.oobEmailStatus = oobEmailStatus;
    }

    public void setOobPhoneEndingIn (final String oobPhoneEndingIn) {
        this.oobPhoneEndingIn = oobPhoneEndingIn;
    }

    public void setReturnCode (final String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMessage (final String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public void setUsername (final String username) {
        this.username = username;
    }

    public void setUuid (final Object uuid) {
        this.uuid = uuid;
    }

}
