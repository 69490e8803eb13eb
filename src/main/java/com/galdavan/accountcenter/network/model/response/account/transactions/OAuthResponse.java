/*
 * Transaction reply shape holding the ClientReturnHeader and a direct list of common Transaction
 * models, without the TransactionList wrapper of the sibling Response class.
 * OAuthTransactionsResponse reaches it through its response field, and the list is null, not
 * empty, when the transactions key is absent.
 */
package com.galdavan.accountcenter.network.model.response.account.transactions;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;
import com.galdavan.accountcenter.network.model.response.common.Transaction;

import ads.com.google.gson.annotations.Expose;

import java.util.List;

public class OAuthResponse {

    @Expose
    private ClientReturnHeader clientReturnHeader;
    @Expose
    private List<Transaction> transactions;

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public void setClientReturnHeader(final ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    public void setTransactions(final List<Transaction> transactions) {
        this.transactions = transactions;
    }
}
