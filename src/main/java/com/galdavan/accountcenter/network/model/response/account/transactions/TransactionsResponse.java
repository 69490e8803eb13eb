package com.galdavan.accountcenter.network.model.response.account.transactions;

import annotation.UserSession;

/**
 * Outer envelope whose only content is the transactions Response.
 */
public class TransactionsResponse {

    @UserSession
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(final Response response) {
        this.response = response;
    }
}
