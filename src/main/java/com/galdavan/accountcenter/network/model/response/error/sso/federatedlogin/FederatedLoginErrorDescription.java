package com.galdavan.accountcenter.network.model.response.error.sso.federatedlogin;

/**
 * The body of a rejected federated sign-in (HTTP 400).
 */
public class FederatedLoginErrorDescription {
    private Response response;

    public Response getResponse() {
        return response;
    }
}
