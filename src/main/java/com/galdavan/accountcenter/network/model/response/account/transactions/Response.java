/*
 * Transaction reply shape pairing the ClientReturnHeader with a TransactionList wrapper, reached
 * through TransactionsResponse.response; either field is null when its key is missing.
 */
package com.galdavan.accountcenter.network.model.response.account.transactions;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import ads.com.google.gson.annotations.Expose;

public class Response {

    @Expose
    private ClientReturnHeader clientReturnHeader;
    @Expose
    private TransactionList transactionList;

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public TransactionList getTransactionList() {
        return transactionList;
    }

    public void setClientReturnHeader(final ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    /**
     * The parameter named transaction is the whole TransactionList and replaces any list stored
     * before.
     */
    public void setTransactionList(final TransactionList transaction) {
        this.transactionList = transaction;
    }
}
