package com.galdavan.accountcenter.network.model.request.account.statementcontent;

import ads.retrofit.Callback;
import ads.retrofit.client.Response;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Interface to represent an outgoing get statement content request to our server.
 */
public interface StatementContentRequest extends NetworkRequest {

    /**
     * Declared here as well because this interface does not extend NetworkRequestWithCallback.
     */
    Callback<Response> getCallback();

    /**
     * Implementations return themselves so the call can be chained with sending.
     */
    StatementContentRequest initialize(final String accountId, final String tid,
                                                       final String date,
                                  final Callback<Response> callback);
}
