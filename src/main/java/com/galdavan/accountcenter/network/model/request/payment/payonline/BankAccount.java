package com.galdavan.accountcenter.network.model.request.payment.payonline;

import java.io.Serializable;

/**
 * The bank account a payment is made from, by its id.
 */
public class BankAccount implements Serializable {
    private String bankAccountId;

    public BankAccount() {
    }

    public BankAccount(String bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    public String getBankAccountId() {
        return bankAccountId;
    }

    public void setBankAccountId(String bankAccountId) {
        this.bankAccountId = bankAccountId;
    }
}
