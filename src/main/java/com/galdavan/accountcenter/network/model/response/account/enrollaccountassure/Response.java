/*
 * Top-level reply for account assure enrollment, nesting the enrollment details, the common return
 * header and a structured UserFlags object.
 */
package com.galdavan.accountcenter.network.model.response.account.enrollaccountassure;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;
import com.galdavan.accountcenter.network.model.response.common.UserFlags;

import ads.com.google.gson.annotations.Expose;

public class Response {

    /**
     * Null if the reply omits the accountAssure object, so check it before calling getNameTO() or
     * getEmail() on it.
     */
    @Expose
    private AccountAssure      accountAssure;
    @Expose
    private ClientReturnHeader clientReturnHeader;
    /**
     * Typed as UserFlags here, while the legal-inserts reply maps the same key to a String.
     */
    @Expose
    private UserFlags          userFlags;

    public AccountAssure getAccountAssure() {
        return accountAssure;
    }

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public UserFlags getUserFlags() {
        return userFlags;
    }

    public void setAccountAssure(AccountAssure accountAssure) {
        this.accountAssure = accountAssure;
    }

    public void setClientReturnHeader(ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    public void setUserFlags(UserFlags userFlags) {
        this.userFlags = userFlags;
    }

}
