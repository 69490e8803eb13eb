/*
 * Unwraps the outer JSON object of the OAuth forgot-username call. The body's "response" key is
 * parsed into an OAuthForgotUserNameResponse, as in {"response":{"username":"jdoe"}}.
 */
package com.galdavan.accountcenter.network.model.response.login.forgotusername;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

public class OAuthForgotResponse {

    @SerializedName("response")
    @Expose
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
