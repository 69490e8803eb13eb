/*
 * Outer envelope whose single response field holds the OAuthResponse. Callers unwrap it with
 * getResponse, which returns null when nothing was set.
 */
package com.galdavan.accountcenter.network.model.response.registration;

public class OAuthValidateAccountResponse {
    private OAuthResponse response;

    public OAuthResponse getResponse() {
        return response;
    }

    public void setResponse(OAuthResponse response) {
        this.response = response;
    }
}
