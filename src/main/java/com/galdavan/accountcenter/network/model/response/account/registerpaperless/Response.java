/*
 * Top-level reply for paperless registration, pairing the common return header with the user's
 * saved Preferences.
 */
package com.galdavan.accountcenter.network.model.response.account.registerpaperless;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import ads.com.google.gson.annotations.Expose;

public class Response {

    @Expose
    private ClientReturnHeader clientReturnHeader;
    /**
     * Null when the reply has no preferences object, so check it before calling its getters.
     */
    @Expose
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
