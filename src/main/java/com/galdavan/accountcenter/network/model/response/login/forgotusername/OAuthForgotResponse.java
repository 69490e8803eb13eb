package com.galdavan.accountcenter.network.model.response.login.forgotusername;

import json.JsonName;
import json.UserSession;

/**
 * Top-level wrapper whose single response field maps to the "response" key.
 */
public class OAuthForgotResponse {

    @JsonName("response")
    @UserSession
    private OAuthForgotUserNameResponse response;

    public OAuthForgotResponse() {

    }

    public OAuthForgotUserNameResponse getResponse() {
        return response;
    }

    public void setResponse(OAuthForgotUserNameResponse response) {
        this.response = response;
    }
}
