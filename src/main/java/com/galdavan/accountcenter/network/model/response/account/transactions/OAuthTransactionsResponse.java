/*
 * Outer envelope that Gson fills from the JSON key response, leading to OAuthResponse and its
 * direct transactions list.
 */
package com.galdavan.accountcenter.network.model.response.account.transactions;

import ads.com.google.gson.annotations.Expose;

public class OAuthTransactionsResponse {

    @Expose
    private OAuthResponse response;

    public OAuthResponse getResponse() {
        return response;
    }

    public void setResponse(final OAuthResponse response) {
        this.response = response;
    }
}
