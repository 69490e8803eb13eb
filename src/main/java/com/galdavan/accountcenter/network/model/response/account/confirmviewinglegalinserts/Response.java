/*
 * Reply body holding the common return header and user flags.
 */
package com.galdavan.accountcenter.network.model.response.account.confirmviewinglegalinserts;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import ads.com.google.gson.annotations.Expose;

public class Response {

    @Expose
    private ClientReturnHeader clientReturnHeader;
    /**
     * Kept as a raw String, unlike the UserFlags object used in the account assure enrollment
     * reply, so any parsing of flag values falls to the caller.
     */
    @Expose
    private String userFlags;

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public String getUserFlags() {
        return userFlags;
    }

    public void setClientReturnHeader(ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    public void setUserFlags(String userFlags) {
        this.userFlags = userFlags;
    }

}
