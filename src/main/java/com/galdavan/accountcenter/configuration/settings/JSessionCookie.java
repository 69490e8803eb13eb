package com.galdavan.accountcenter.configuration.settings;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The server session id (or, for OAuth sign-ins, the refresh token) kept in the application
 * configuration, so a session can be extended.
 */
public class JSessionCookie implements Serializable {
    @Expose
    private String jSessionId;

    public JSessionCookie(String jSessionId) {
        this.jSessionId = jSessionId;
    }

    public String getjSessionId() {
        return jSessionId;
    }
}
