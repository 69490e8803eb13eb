/*
 * Bus event carrying one bank account to subscribers.
 */
package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.network.model.response.common.BankAccount;

public class BankAccountChanged {

    private BankAccount bankAccount;

    /**
     * The no-argument form leaves the account null, which getBankAccount then returns.
     */
    public BankAccountChanged() {
    }

    public BankAccountChanged(final BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }
}
