/*
 * Holds the details of an error reply as a Serializable, Gson-mapped bean: a return code and
 * message, a username, a uuid and out-of-band contact fields. Each JSON key matches its field name
 * through @SerializedName, and absent keys leave null.
 */
package com.galdavan.accountcenter.network.model.response.error;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ErrorDescription implements Serializable {

    @SerializedName("oobEmail")
    @Expose
    private String oobEmail;
    @SerializedName("oobEmailStatus")
    @Expose
    private String oobEmailStatus;
    /**
     * Kept as a String, so leading zeros such as "0042" survive.
     */
    @SerializedName("oobPhoneEndingIn")
    @Expose
    private String oobPhoneEndingIn;
    /**
     * Kept as text, so codes compare as strings: "0" and "00" are not equal.
     */
    @SerializedName("returnCode")
    @Expose
    private String returnCode;
    @SerializedName("returnMessage")
    @Expose
    private String returnMessage;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Declared Object, so Gson's default mapping picks the type from the JSON: a string gives
     * String, a number gives Double, an object gives a Map. Callers must check the type before
     * casting.
     */
    @SerializedName("uuid")
    @Expose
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
