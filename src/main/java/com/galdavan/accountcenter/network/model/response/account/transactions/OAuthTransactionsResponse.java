package com.galdavan.accountcenter.network.model.response.account.transactions;

import annotation.UserSession;

/**
 * Outer envelope whose only content is the inner transactions OAuthResponse.
 */
public class OAuthTransactionsResponse {

    @UserSession
    private OAuthResponse response;

    public OAuthResponse getResponse() {
        return response;
    }

    public void setResponse(final OAuthResponse response) {
        this.response = response;
    }
}
