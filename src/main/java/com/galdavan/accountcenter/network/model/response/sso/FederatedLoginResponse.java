/*
 * Federated-login reply. @SerializedName maps its JSON response key onto an
 * OAuthTokenLoginResponse field, and the accessors keep the field's lowercase o in their names.
 */
package com.galdavan.accountcenter.network.model.response.sso;

import com.galdavan.accountcenter.network.model.response.login.OAuthTokenLoginResponse;

import ads.com.google.gson.annotations.SerializedName;

public class FederatedLoginResponse {

    @SerializedName("response")
    private OAuthTokenLoginResponse oAuthTokenLoginResponse;

    public OAuthTokenLoginResponse getoAuthTokenLoginResponse() {
        return oAuthTokenLoginResponse;
    }

    public void setoAuthTokenLoginResponse(OAuthTokenLoginResponse oAuthTokenLoginResponse) {
        this.oAuthTokenLoginResponse = oAuthTokenLoginResponse;
    }
}
