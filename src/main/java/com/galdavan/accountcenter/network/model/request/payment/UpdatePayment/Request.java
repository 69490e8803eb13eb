/*
 * Assembles the body for updating a scheduled payment from flat arguments: an account identifier,
 * a PayOnline block with the new date, option, amounts and bank account, and a PendingPayment
 * naming the payment to change. The constructor does all the wiring; the getters, setters and
 * with-methods only read or swap whole blocks afterwards.
 */
package com.galdavan.accountcenter.network.model.request.payment.UpdatePayment;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.payment.payonline.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.payment.payonline.PayOnline;
import com.galdavan.accountcenter.network.model.response.common.BankAccount;

import java.util.Date;

public class Request extends BaseRequest {

    private AccountIdentifier accountIdentifier;
    private PayOnline payOnline;
    private PendingPayment pendingPayment;


    public Request(
        String clientName,
        Long accountId,
        Date paymentDate,
        String option,
        String pmtAmount,
        String otherAmount,
        BankAccount bankAccount,
        String scheduledPaymentId) {

        // The identifier has to exist before the two setter calls below, which reach it through
        // the getter; reversing the order throws NullPointerException.
        this.accountIdentifier = new AccountIdentifier();
        this.getAccountIdentifier().setClientName(clientName);
        this.getAccountIdentifier().setAccountId(accountId);

        // Only the bank account id is copied from the response-side BankAccount into the payonline
        // type; a null bankAccount throws NullPointerException here.
        com.galdavan.accountcenter.network.model.request.payment.payonline.BankAccount payOnlineBankAccount
            = new com.galdavan.accountcenter.network.model.request.payment.payonline.BankAccount(bankAccount.getBankAccountId());
        this.payOnline = new PayOnline(paymentDate, option, pmtAmount, otherAmount, payOnlineBankAccount);
        // No with-method covers this block; replace it through setPendingPayment.
        pendingPayment = new PendingPayment(scheduledPaymentId);

    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public PayOnline getPayOnline() {
        return payOnline;
    }

    public PendingPayment getPendingPayment() { return pendingPayment; }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setPayOnline(PayOnline payOnline) {
        this.payOnline = payOnline;
    }

    public void setPendingPayment(PendingPayment pendingPayment) {
        this.pendingPayment = pendingPayment;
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
