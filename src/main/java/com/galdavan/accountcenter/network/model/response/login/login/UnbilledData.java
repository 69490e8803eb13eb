/*
 * Holds balances and due figures for activity not yet on a statement. It has the same amount
 * fields as LastStatementData but only a payment due date, with no last-payment or statement
 * dates. Gson fills the fields after calling the no-argument constructor. All seven fields have
 * both setters and chaining with-methods, and each with-method sets one field and returns this.
 */
package com.galdavan.accountcenter.network.model.response.login.login;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

/**
 * It is Serializable without a serialVersionUID, so the JVM computes the ID from the class
 * structure, and any field change breaks reading of copies serialized before it.
 */
public class UnbilledData implements Serializable {

    /**
     * Boxed Doubles stay null when the JSON omits the key, so a total such as balanceAllPlans plus
     * pastDueAmount must check for null before unboxing.
     */
    @Expose
    private Double balanceAllPlans;

    @Expose
    private Double balanceForwardAmount;

    @Expose
    private Double cashBalanceForwardAmount;

    @Expose
    private Double cashDeferedBalanceAmount;

    @Expose
    private Double minimumDueAmount;

    @Expose
    private Double pastDueAmount;

    /**
     * Parsed with the Gson instance's date format; a value that cannot be parsed fails the whole
     * parse.
     */
    @Expose
    private Date paymentDueDate;

    public UnbilledData() {
    }

    public Double getBalanceAllPlans() {
        return balanceAllPlans;
    }

    public Double getBalanceForwardAmount() {
        return balanceForwardAmount;
    }

    public Double getCashBalanceForwardAmount() {
        return cashBalanceForwardAmount;
    }

    public Double getCashDeferedBalanceAmount() {
        return cashDeferedBalanceAmount;
    }

    public Double getMinimumDueAmount() {
        return minimumDueAmount;
    }

    public Double getPastDueAmount() {
        return pastDueAmount;
    }

    /**
     * Returns the mutable Date itself, not a copy, so changing it in a caller changes this object.
     */
    public Date getPaymentDueDate() {
        return paymentDueDate;
    }

    public void setBalanceAllPlans(Double balanceAllPlans) {
        this.balanceAllPlans = balanceAllPlans;
    }

    public void setBalanceForwardAmount(Double balanceForwardAmount) {
        this.balanceForwardAmount = balanceForwardAmount;
    }

    public void setCashBalanceForwardAmount(Double cashBalanceForwardAmount) {
        this.cashBalanceForwardAmount = cashBalanceForwardAmount;
    }

    public void setCashDeferedBalanceAmount(Double cashDeferedBalanceAmount) {
        this.cashDeferedBalanceAmount = cashDeferedBalanceAmount;
    }

    public void setMinimumDueAmount(Double minimumDueAmount) {
        this.minimumDueAmount = minimumDueAmount;
    }

    public void setPastDueAmount(Double pastDueAmount) {
        this.pastDueAmount = pastDueAmount;
    }

    public void setPaymentDueDate(Date paymentDueDate) {
        this.paymentDueDate = paymentDueDate;
    }

    /**
     * Returns this after the assignment, so new
     * UnbilledData().withMinimumDueAmount(35.0).withPastDueAmount(0.0) yields one object with both
     * fields set.
     */
    public UnbilledData withBalanceAllPlans(Double balanceAllPlans) {
        this.balanceAllPlans = balanceAllPlans;
        return this;
    }

    public UnbilledData withBalanceForwardAmount(Double balanceForwardAmount) {
        this.balanceForwardAmount = balanceForwardAmount;
        return this;
    }

    public UnbilledData withCashBalanceForwardAmount(Double cashBalanceForwardAmount) {
        this.cashBalanceForwardAmount = cashBalanceForwardAmount;
        return this;
    }

    public UnbilledData withCashDeferedBalanceAmount(Double cashDeferedBalanceAmount) {
        this.cashDeferedBalanceAmount = cashDeferedBalanceAmount;
        return this;
    }

    public UnbilledData withMinimumDueAmount(Double minimumDueAmount) {
        this.minimumDueAmount = minimumDueAmount;
        return this;
    }

    public UnbilledData withPastDueAmount(Double pastDueAmount) {
        this.pastDueAmount = pastDueAmount;
        return this;
    }

    public UnbilledData withPaymentDueDate(Date paymentDueDate) {
        this.paymentDueDate = paymentDueDate;
        return this;
    }

}
