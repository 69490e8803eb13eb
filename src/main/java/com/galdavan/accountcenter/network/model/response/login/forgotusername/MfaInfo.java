package com.galdavan.accountcenter.network.model.response.login.forgotusername;

import json.JsonName;
import json.UserSession;

import java.io.Serializable;

public class MfaInfo implements Serializable {

    @JsonName("bounceCode")
    @UserSession
    private String bounceCode;

    @JsonName("maskedEmail")
    @UserSession
    private String maskedEmail;

    /**
     * Holds only the last four phone digits as a String, so leading zeros survive.
     */
    @JsonName("mobilePhoneLastFour")
    @UserSession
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
