package com.galdavan.accountcenter.network.model.response.account.statements;

import annotation.UserSession;

/**
 * Outer envelope whose only content is the inner OAuthResponse.
 */
public class OAuthStatementsResponse {

    @UserSession
    private OAuthResponse response;

    public OAuthResponse getResponse() {
        return response;
    }

    public void setResponse(final OAuthResponse response) {
        this.response = response;
    }
}
