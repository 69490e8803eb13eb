/*
 * Outer envelope that Gson fills from the JSON key response, leading to the statements Response
 * with its header and StatementList.
 */
package com.galdavan.accountcenter.network.model.response.account.statements;

import ads.com.google.gson.annotations.Expose;

public class StatementsResponse {

    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(final Response response) {
        this.response = response;
    }
}
