/*
 * Snapshot of the last statement: balances, payment amounts and due figures as Double, and payment
 * and statement dates as java.util.Date. Gson fills every field after calling the no-argument
 * constructor and converts date strings with the date format its builder is set to. The
 * with-methods set one field and return this for chaining, and the plain setters cover every
 * field. UnbilledData carries the same balance and due fields for the period not yet billed.
 */
package com.galdavan.accountcenter.network.model.response.login.login;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

/**
 * It is Serializable without a serialVersionUID, so the JVM computes one from the class structure.
 * Adding, removing or retyping a field breaks reading of instances serialized earlier.
 */
public class LastStatementData implements Serializable {

    /**
     * Every amount is a boxed Double: a key missing from the JSON leaves null rather than 0.0, so
     * arithmetic that unboxes it throws NullPointerException.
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
    private Double lastPaymentAmount;

    /**
     * Gson parses dates with its configured or default format. A string it cannot parse makes the
     * whole fromJson call fail rather than leaving this field null.
     */
    @Expose
    private Date lastPaymentDate;

    @Expose
    private Date lastStatementDate;

    @Expose
    private Date lastStatementStartDate;

    @Expose
    private Double minimumDueAmount;

    @Expose
    private Double pastDueAmount;

    @Expose
    private Date paymentDueDate;

    public LastStatementData() {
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

    public Double getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    /**
     * Returns the mutable Date held by this object, not a copy, so a caller that calls setTime on
     * it changes this record too.
     */
    public Date getLastPaymentDate() {
        return lastPaymentDate;
    }

    public Date getLastStatementDate() {
        return lastStatementDate;
    }

    public Date getLastStatementStartDate() {
        return lastStatementStartDate;
    }

    public Double getMinimumDueAmount() {
        return minimumDueAmount;
    }

    public Double getPastDueAmount() {
        return pastDueAmount;
    }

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

    public void setLastPaymentAmount(Double lastPaymentAmount) {
        this.lastPaymentAmount = lastPaymentAmount;
    }

    public void setLastPaymentDate(Date lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
    }

    public void setLastStatementDate(Date lastStatementDate) {
        this.lastStatementDate = lastStatementDate;
    }

    public void setLastStatementStartDate(Date lastStatementStartDate) {
        this.lastStatementStartDate = lastStatementStartDate;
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
     * Sets the field and returns this, allowing chains such as new
     * LastStatementData().withMinimumDueAmount(25.0).withPastDueAmount(0.0) to build one object.
     */
    public LastStatementData withBalanceAllPlans(Double balanceAllPlans) {
        this.balanceAllPlans = balanceAllPlans;
        return this;
    }

    public LastStatementData withBalanceForwardAmount(Double balanceForwardAmount) {
        this.balanceForwardAmount = balanceForwardAmount;
        return this;
    }

    public LastStatementData withCashBalanceForwardAmount(Double cashBalanceForwardAmount) {
        this.cashBalanceForwardAmount = cashBalanceForwardAmount;
        return this;
    }

    public LastStatementData withCashDeferedBalanceAmount(Double cashDeferedBalanceAmount) {
        this.cashDeferedBalanceAmount = cashDeferedBalanceAmount;
        return this;
    }

    public LastStatementData withLastPaymentAmount(Double lastPaymentAmount) {
        this.lastPaymentAmount = lastPaymentAmount;
        return this;
    }

    public LastStatementData withLastPaymentDate(Date lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
        return this;
    }

    public LastStatementData withMinimumDueAmount(Double minimumDueAmount) {
        this.minimumDueAmount = minimumDueAmount;
        return this;
    }

    public LastStatementData withPastDueAmount(Double pastDueAmount) {
        this.pastDueAmount = pastDueAmount;
        return this;
    }
}
