/*
 * Keeps the plugin's current account in step with transaction events from the bus. A success
 * response replaces the account's transactions, and a response without a transaction list sets an
 * empty list. Both a network error and a transactions error set the account's network-failure flag
 * to true, and no method here resets it. Every handler does nothing when there is no current
 * account.
 */
package com.galdavan.accountcenter.accountactivity;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.errorhandler.NetworkErrorResponse;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionsResponse;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.TransactionsError;

import java.util.ArrayList;
import java.util.List;

public class TransactionsManager {

    private static final String TAG = TransactionsManager.class.getSimpleName();
    @Inject
    ADSNACPlugin plugin;

    @Inject
    Bus bus;

    public TransactionsManager() {
        // The bus field has to be injected before register can use it.
        Injector.inject(this);
        bus.register(this);
    }

    @Subscribe
    public void onTransactionNetworkErrorResponse(NetworkErrorResponse networkErrorResponse){
        // Every NetworkErrorResponse on the bus reaches this handler, not only those from
        // transaction requests.
        if (plugin.getAccount() != null) {
            plugin.getAccount().setNetworkFailure(true);
        }
    }

    @Subscribe
    public void onTransactionsFailure(TransactionsError failiure){
        if (plugin.getAccount() != null) {
            plugin.getAccount().setNetworkFailure(true);
        }
    }

    @Subscribe
    public void onTransactionsResponse(TransactionsResponse transactions) {
        Injector.inject(this);

        if (transactions.getResponse().getClientReturnHeader().getReturnCode()
                .equals(ReturnCode.ACC_GET_TRANSACTION_SUCCESS.toString())) {

            // Defaults to an empty list so that a success response without a transaction list
            // clears the account's transactions.
            List transactionList = new ArrayList<>();
            if (transactions.getResponse().getTransactionList() != null) {
                transactionList = transactions.getResponse().getTransactionList()
                        .getTransactions();
            }
            if (plugin.getAccount() != null) {
                plugin.getAccount().setTransactions(transactionList);
            }
        }
    }

}
