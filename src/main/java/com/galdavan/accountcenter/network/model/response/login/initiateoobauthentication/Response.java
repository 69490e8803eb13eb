/*
 * Holds the result of starting out-of-band authentication: BaseResponse plus the Account, which
 * stays null when the JSON has no "account" key.
 */
package com.galdavan.accountcenter.network.model.response.login.initiateoobauthentication;

import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

import ads.com.google.gson.annotations.Expose;

public class Response extends BaseResponse {

    @Expose
    private Account account;

    public Response() {
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
