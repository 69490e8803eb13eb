/*
 * Transactions request built on the OAuth callback base, typed with the common account Request and
 * a TransactionsResponse. The constructor hands TransactionsError to the superclass as its error
 * class. initialize fills the inherited callback and showNetworkError fields.
 */
package com.galdavan.accountcenter.network.model.request.account.transactions;

import ads.retrofit.Callback;

import com.galdavan.accountcenter.network.model.request.OAuthRequestWithCallback;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionsResponse;
import com.galdavan.accountcenter.network.model.response.error.TransactionsError;

public class OAuthTransactionsRequest
        extends OAuthRequestWithCallback<com.galdavan.accountcenter.network.model.request.account.common.Request, TransactionsResponse>
        implements TransactionsRequest {

    public OAuthTransactionsRequest() {
        super(TransactionsError.class);
    }

    /**
     * Returns this so creation and setup chain, e.g. new OAuthTransactionsRequest().initialize(cb,
     * true).
     */
    @Override
    public TransactionsRequest initialize(Callback<TransactionsResponse> callback, boolean displaysNetworkError){
        this.callback = callback;
        this.showNetworkError = displaysNetworkError;

        return this;
    }
}
