/*
 * Contract for a transactions request that reports through a TransactionsResponse callback.
 * initialize sets that callback and whether network errors are shown, then returns the same
 * request so calls can be chained.
 */
package com.galdavan.accountcenter.network.model.request.account.transactions;

import ads.retrofit.Callback;

import com.galdavan.accountcenter.network.model.request.NetworkRequestWithCallback;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionsResponse;

public interface TransactionsRequest extends NetworkRequestWithCallback<TransactionsResponse> {
    TransactionsRequest initialize(Callback<TransactionsResponse> callback, boolean displaysNetworkError);
}
