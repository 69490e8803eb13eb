/*
 * Holds a forgot-username result built on BaseResponse, adding the account, MFA hints, a session
 * ID and the username. The fields carry @Expose but no @SerializedName, so JSON keys must match
 * the field names exactly, including the capitalised "sessionID".
 */
package com.galdavan.accountcenter.network.model.response.login.forgotusername;

import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

import ads.com.google.gson.annotations.Expose;

/**
 * @description: Model class for responses to forgot username
 */

public class Response extends BaseResponse {
    @Expose
    private Account account;

    @Expose
    private MfaInfo mfaInfo;

    @Expose
    private String sessionID;

    @Expose
    private String username;

    public Response() {
    }

    public Account getAccount() {
        return account;
    }

    public MfaInfo getMfaInfo() {
        return mfaInfo;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getUsername() {
        return username;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setMfaInfo(MfaInfo mfaInfo) {
        this.mfaInfo = mfaInfo;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The fluent setters return this rather than a copy, so withAccount(a).withSessionID(s) fills
     * one object in place.
     */
    public Response withAccount(Account account) {
        this.account = account;
        return this;
    }

    public Response withSessionID(String sessionID) {
        this.sessionID = sessionID;
        return this;
    }
}
