/*
 * Builds the pay-online body from flat arguments: an account identifier with client name and
 * account id, and a PayOnline block with date, option, amounts and bank account. The constructor
 * wires both blocks; getters, setters and with-methods only read or replace them whole.
 */
package com.galdavan.accountcenter.network.model.request.payment.payonline;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

import java.util.Date;

public class Request extends BaseRequest {

    private AccountIdentifier accountIdentifier;
    private PayOnline payOnline;

    public Request(String clientName, Long accountId, Date paymentDate, String option, String pmtAmount, String otherAmount,
                   com.galdavan.accountcenter.network.model.response.common.BankAccount bankAccount) {
        // Created before the setter calls, which reach it through the getter.
        this.accountIdentifier = new AccountIdentifier();
        this.getAccountIdentifier().setClientName(clientName);
        this.getAccountIdentifier().setAccountId(accountId);

        // Only the id is taken from the response-side account; a null bankAccount throws
        // NullPointerException here.
        BankAccount payOnlineBankAccount = new BankAccount(bankAccount.getBankAccountId());
        this.payOnline = new PayOnline(paymentDate, option, pmtAmount, otherAmount, payOnlineBankAccount);
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public PayOnline getPayOnline() {
        return payOnline;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setPayOnline(PayOnline payOnline) {
        this.payOnline = payOnline;
    }

    public Request withAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
        return this;
    }

    public Request withPayOnline(PayOnline payOnline) {
        this.payOnline = payOnline;
        return this;
    }

}
