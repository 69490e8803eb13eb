package com.galdavan.accountcenter.network.model.response.account.registerpaperless;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import annotation.UserSession;

/**
 * Preferences is null when the reply has no preferences block; check it before reading fields.
 */
public class Response {

    @UserSession
    private ClientReturnHeader clientReturnHeader;
    @UserSession
    private Preferences        preferences;

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public void setClientReturnHeader(ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

}
