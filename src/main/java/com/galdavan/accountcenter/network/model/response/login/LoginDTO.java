/*
 * Wraps the login Response under the JSON key "response". isFederatedLogin lets callers tell this
 * base type from FederatedLoginDTO without an instanceof check.
 */
package com.galdavan.accountcenter.network.model.response.login;

import com.galdavan.accountcenter.network.model.response.login.login.Response;

import ads.com.google.gson.annotations.SerializedName;

public class LoginDTO {

    @SerializedName("response")
    private Response response;

    public LoginDTO() {
    }

    public Response getResponse() {
        return response;
    }

    public boolean isFederatedLogin() {
        return false;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Changes this object and returns it rather than a copy, so the chained result and the
     * original reference share the same Response.
     */
    public LoginDTO withResponse(Response response) {
        this.response = response;
        return this;
    }

}
