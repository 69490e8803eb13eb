/*
 * Holds an account-data result built on BaseResponse, with an Account and a session ID. It has the
 * same shape as the login Response but is a separate type, so edits to one do not carry over to
 * the other.
 */
package com.galdavan.accountcenter.network.model.response.login.getaccountdata;

import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

import ads.com.google.gson.annotations.Expose;

public class Response extends BaseResponse {

    @Expose
    private Account account;

    @Expose
    private String sessionID;

    public Response() {
    }

    public Account getAccount() {
        return account;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * Replaces the account on this object and returns it for chaining; passing null clears the
     * field.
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
