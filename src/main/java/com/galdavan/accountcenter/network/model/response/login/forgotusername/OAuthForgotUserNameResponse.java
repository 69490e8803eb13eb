/*
 * Holds the inner body of the OAuth forgot-username reply: the recovered username, the
 * multi-factor hints in MfaInfo and a ClientReturnHeader. OAuthForgotResponse holds one of these
 * under its "response" key. Gson fills the fields after calling the no-argument constructor, and a
 * missing key leaves its field null.
 */
package com.galdavan.accountcenter.network.model.response.login.forgotusername;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * @description: OAuth Model class for responses to forgot username
 */
public class OAuthForgotUserNameResponse implements Serializable {

    @SerializedName("clientReturnHeader")
    @Expose
    private ClientReturnHeader clientReturnHeader;

    @SerializedName("mfaInfo")
    @Expose
    private MfaInfo mfaInfo;

    /**
     * This field is null whenever the JSON omits the key, since parsing is the only step that
     * assigns it. Callers must check it before use.
     */
    @SerializedName("username")
    @Expose
    private String username;


    public OAuthForgotUserNameResponse() {
    }

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public MfaInfo getMfaInfo() {
        return mfaInfo;
    }

    public String getUsername() {
        return username;
    }

    public void setClientReturnHeader(ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    public void setMfaInfo(MfaInfo mfaInfo) {
        this.mfaInfo = mfaInfo;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
