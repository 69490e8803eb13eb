package com.galdavan.accountcenter.network.model.response.login.initiateoobauthentication;

import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

import json.UserSession;

/**
 * Carries only the account in addition to the BaseResponse fields.
 */
public class Response extends BaseResponse {

    @UserSession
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
