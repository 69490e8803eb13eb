/*
 * Builds the delete-payment body: an account identifier holding client name and account id, and a
 * PendingPayment with date, scheduled id and bank numbers. The constructor wires both blocks;
 * setters and with-methods replace either one whole.
 */
package com.galdavan.accountcenter.network.model.request.payment.deletepayment;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.payment.payonline.AccountIdentifier;

import java.util.Date;

public class Request extends BaseRequest {
    private AccountIdentifier accountIdentifier;
    private PendingPayment pendingPayment;

    public Request(String clientName, Long accountId, Date tranDate, String scheduledPaymentId, String checkingAccNo, String routingNo) {
        // Created before the setter calls below, which reach it through the getter; reversing the
        // order throws NullPointerException.
        this.accountIdentifier = new AccountIdentifier();
        this.getAccountIdentifier().setClientName(clientName);
        this.getAccountIdentifier().setAccountId(accountId);

        // The argument order shifts here: PendingPayment takes tranDate first, before
        // scheduledPaymentId.
        this.pendingPayment = new PendingPayment(tranDate, scheduledPaymentId, checkingAccNo, routingNo);
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public PendingPayment getPendingPayment() {
        return pendingPayment;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setPendingPayment(PendingPayment pendingPayment) {
        this.pendingPayment = pendingPayment;
    }

    public Request withAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
        return this;
    }

    public Request withDeletePayment(PendingPayment pendingPayment) {
        this.pendingPayment = pendingPayment;
        return this;
    }
}
