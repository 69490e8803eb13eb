/*
 * Response to verifying an identification code, adding a device identifier token and an Account to
 * BaseResponse. Both fields carry Gson's @Expose, so a Gson instance set to exclude unmarked
 * fields still reads and writes them.
 */
package com.galdavan.accountcenter.network.model.response.login.verifyidentificationcode;

import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

import ads.com.google.gson.annotations.Expose;

public class Response extends BaseResponse {
    @Expose private String deviceIdentifierToken;
    @Expose private Account account;

    public Account getAccount() {
        return account;
    }

    public String getDeviceIdentifierToken() {
        return deviceIdentifierToken;
    }

    public void setAccount(final Account account) {
        this.account = account;
    }

    public void setDeviceIdentifierToken(final String deviceIdentifierToken) {
        this.deviceIdentifierToken = deviceIdentifierToken;
    }

    /**
     * Chaining form of setAccount; it returns this so further calls can be strung onto the same
     * response.
     */
    public Response withAccount(final Account account) {
        this.account = account;
        return this;
    }
}
