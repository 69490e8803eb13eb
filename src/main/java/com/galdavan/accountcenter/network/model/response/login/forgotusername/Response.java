package com.galdavan.accountcenter.network.model.response.login.forgotusername;

import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

import json.UserSession;

/**
 * @description: Model class for responses to forgot username
 */

public class Response extends BaseResponse {
    @UserSession
    private Account account;

    @UserSession
    private MfaInfo mfaInfo;

    @UserSession
    private String sessionID;

    @UserSession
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
     * Only account and sessionID have fluent setters here; mfaInfo and username are set through
     * plain setters.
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
