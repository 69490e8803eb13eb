/*
 * Holds the OAuth result of registering a computer in a single wrapper field.
 */
package com.galdavan.accountcenter.network.model.response.login;

import com.galdavan.accountcenter.network.model.response.login.registercomputer.OAuthResponse;

public class OAuthRegisterComputerResponse{
    private OAuthResponse response;

    public OAuthRegisterComputerResponse() {
    }

    public OAuthResponse getResponse() {
        return response;
    }

    public void setResponse(OAuthResponse response) {
        this.response = response;
    }
}
