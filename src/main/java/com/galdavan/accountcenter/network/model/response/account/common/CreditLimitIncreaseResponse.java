/*
 * Carries the credit limit figures returned by the server, read from JSON into the fields marked
 * with @Expose and handed out through plain getters. Every field is a boxed type, so a value
 * missing from the JSON stays null, and callers must check it before unboxing to double or int.
 */
package com.galdavan.accountcenter.network.model.response.account.common;

import ads.com.google.gson.annotations.Expose;

public class CreditLimitIncreaseResponse {

    /**
     * Each amount may be null, so reads need a check first; for example, double d = getCashLimit()
     * throws NullPointerException when the server left cashLimit out.
     */
    @Expose
    private Double   availableCreditLimit;
    @Expose
    private Double   cashLimit;
    @Expose
    private Double   cashOpenToBuy;
    @Expose
    private Double   creditLimit;
    @Expose
    private Double   maxCreditLimit;
    /**
     * Parsed as a whole number, unlike the Double amounts around it.
     */
    @Expose
    private Integer  progress;
    @Expose
    private Double   systemRecommendedCrdLmtIncr;

    public Double getAvailableCreditLimit() {
        return availableCreditLimit;
    }

    public Double getCashLimit() {
        return cashLimit;
    }

    public Double getCashOpenToBuy() {
        return cashOpenToBuy;
    }

    public Double getCreditLimit() {
        return creditLimit;
    }

    public Double getMaxCreditLimit() {
        return maxCreditLimit;
    }

    public Integer getProgress() {
        return progress;
    }

    public Double getSystemRecommendedCrdLmtIncr() {
        return systemRecommendedCrdLmtIncr;
    }

    public void setAvailableCreditLimit(Double availableCreditLimit) {
        this.availableCreditLimit = availableCreditLimit;
    }

    public void setCashLimit(Double cashLimit) {
        this.cashLimit = cashLimit;
    }

    public void setCashOpenToBuy(Double cashOpenToBuy) {
        this.cashOpenToBuy = cashOpenToBuy;
    }

    public void setCreditLimit(Double creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setMaxCreditLimit(Double maxCreditLimit) {
        this.maxCreditLimit = maxCreditLimit;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public void setSystemRecommendedCrdLmtIncr(Double systemRecommendedCrdLmtIncr) {
        this.systemRecommendedCrdLmtIncr = systemRecommendedCrdLmtIncr;
    }
}
