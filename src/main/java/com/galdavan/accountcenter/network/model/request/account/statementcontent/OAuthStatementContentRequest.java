package com.galdavan.accountcenter.network.model.request.account.statementcontent;

import ads.retrofit.Callback;

import com.galdavan.accountcenter.network.model.request.OAuthRequestWithCallback;
import com.galdavan.accountcenter.network.model.response.error.StatementContentError;

/**
 * Concrete implementation of class to represent an outgoing get statement content request to our
 * server.
 *
 * You can include an OAuth access token (I.E. a tid)
 */
public class OAuthStatementContentRequest extends
    OAuthRequestWithCallback<Request, ads.retrofit.client.Response> implements StatementContentRequest {

    /**
     * Registers StatementContentError as the error type for the fallback callback. Network errors
     * stay hidden unless setShowsNetworkError is called later.
     */
    public OAuthStatementContentRequest() {
        super(StatementContentError.class);
        showNetworkError = false;
    }

    @Override
    public StatementContentRequest initialize(String accountId, String tid, String date,
                                              Callback<ads.retrofit.client.Response> callback) {
        // Returns this so creation and setup can be chained; clientName is passed as null, so the
        // identifier carries no client name.
        setCallback(callback);
        request = new Request(null, accountId, tid, date);
        return this;
    }
}
