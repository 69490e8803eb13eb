/*
 * Carries the payment details of a pay-online or update-payment body: the date split into month,
 * day and year strings, the option, the payment and other amounts as strings, and the chosen bank
 * account.
 */
package com.galdavan.accountcenter.network.model.request.payment.payonline;

import java.util.Date;

public class PayOnline {
    private PaymentDate paymentDate;
    private String option;
    private String pmtAmount;
    private String otherAmount;
    private BankAccount bankAccount;

    public PayOnline(
        Date date,
        String option,
        String pmtAmount,
        String otherAmount,
        BankAccount bankAccount) {
        // The Date is split at once, so a null date throws NullPointerException here, inside
        // PaymentDate's formatting, rather than later.
        this.paymentDate = new PaymentDate(date);
        this.option = option;
        this.pmtAmount = pmtAmount;
        this.otherAmount = otherAmount;
        this.bankAccount = bankAccount;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public String getOption() {
        return option;
    }

    public String getOtherAmount() {
        return otherAmount;
    }

    public PaymentDate getPaymentDate() {
        return paymentDate;
    }

    public String getPmtAmount() {
        return pmtAmount;
    }

    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOtherAmount(String otherAmount) {
        this.otherAmount = otherAmount;
    }

    /**
     * Replaces the already-split date; no setter here accepts a java.util.Date.
     */
    public void setPaymentDate(PaymentDate paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPmtAmount(String pmtAmount) {
        this.pmtAmount = pmtAmount;
    }

}
