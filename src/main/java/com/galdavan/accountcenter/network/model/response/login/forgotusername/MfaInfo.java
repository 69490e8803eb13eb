/*
 * Carries the hints used for multi-factor verification: a bounce code, a masked email and the last
 * four phone digits. The federated-login response and both forgot-username responses embed it, and
 * Gson fills it from keys named exactly like the fields.
 */
package com.galdavan.accountcenter.network.model.response.login.forgotusername;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * It is Serializable with no serialVersionUID, so the JVM derives the ID from the class shape.
 * Adding or renaming a field makes instances serialized before the change fail to deserialize.
 */
public class MfaInfo implements Serializable {

    @SerializedName("bounceCode")
    @Expose
    private String bounceCode;

    @SerializedName("maskedEmail")
    @Expose
    private String maskedEmail;

    /**
     * Stored as a String so that leading zeros survive; for example, "0427" would become 427 if
     * held as a number.
     */
    @SerializedName("mobilePhoneLastFour")
    @Expose
    private String mobilePhoneLastFour;

    public MfaInfo() {
    }

    public String getBounceCode() {
        return bounceCode;
    }

    public String getMaskedEmail() {
        return maskedEmail;
    }

    public String getMobilePhoneLastFour() {
        return mobilePhoneLastFour;
    }

    public void setBounceCode(String bounceCode) {
        this.bounceCode = bounceCode;
    }

    public void setMaskedEmail(String maskedEmail) {
        this.maskedEmail = maskedEmail;
    }

    public void setMobilePhoneLastFour(String mobilePhoneLastFour) {
        this.mobilePhoneLastFour = mobilePhoneLastFour;
    }
}
