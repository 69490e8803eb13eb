/*
 * Wraps the raw Retrofit client Response for statement content instead of a Gson-mapped model, so
 * whoever holds it reads the body and headers directly.
 */
package com.galdavan.accountcenter.network.model.response.account.statements;

public class StatementContentResponse {

    ads.retrofit.client.Response response;

    public StatementContentResponse(final ads.retrofit.client.Response response) {
        this.response = response;
    }

    public ads.retrofit.client.Response getResponse() {
        return response;
    }

    public void setResponse(final ads.retrofit.client.Response response) {
        this.response = response;
    }
}
