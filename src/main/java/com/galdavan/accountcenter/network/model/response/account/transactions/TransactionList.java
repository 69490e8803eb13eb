/*
 * Wraps one list of the shared common Transaction type. The getter hands back the same list object
 * it holds, so changes a caller makes to that list show here too.
 */
package com.galdavan.accountcenter.network.model.response.account.transactions;

import com.galdavan.accountcenter.network.model.response.common.Transaction;

import java.io.Serializable;
import java.util.List;

/**
 * The transactions of an account.
 */
public class TransactionList implements Serializable {
    private List<Transaction> transactions;

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }
}
