/*
 * Holds one account number as a mutable String, filled through the one-argument constructor or the
 * setter; the no-argument constructor leaves it null.
 */
package com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication;

import java.io.Serializable;

/**
 * The card account number a request names.
 */
public class AccountNumber implements Serializable {
    private String accountNumber;

    public AccountNumber() {
    }

    public AccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
