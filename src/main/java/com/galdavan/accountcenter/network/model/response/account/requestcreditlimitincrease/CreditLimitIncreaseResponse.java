/*
 * Holds the result of a credit limit increase request as Gson maps it from the JSON payload, with
 * one field per key and a plain getter and setter for each. Every field is a boxed type, so a key
 * missing from the payload leaves null rather than zero or false, and callers must check for null
 * before unboxing. The object is reached through the creditLimitIncreaseResponse field of the
 * sibling Response class.
 */
package com.galdavan.accountcenter.network.model.response.account.requestcreditlimitincrease;

import ads.com.google.gson.annotations.Expose;

public class CreditLimitIncreaseResponse {

    @Expose
    private Double availableCreditLimit;
    @Expose
    private Double cashLimit;
    @Expose
    private Double cashOpenToBuy;
    @Expose
    private String cliRequestStatus;
    @Expose
    private Double creditLimit;
    @Expose
    private Double maxCreditLimit;
    /**
     * Progress is stored as the server sends it, with no range check here.
     */
    @Expose
    private Integer progress;
    @Expose
    private Double systemRecommendedCrdLmtIncr;
    @Expose
    private String systemRecommendedIndicator;

    public Double getAvailableCreditLimit() {
        return availableCreditLimit;
    }

    public Double getCashLimit() {
        return cashLimit;
    }

    public Double getCashOpenToBuy() {
        return cashOpenToBuy;
    }

    public String getCliRequestStatus() {
        return cliRequestStatus;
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

    public String getSystemRecommendedIndicator() {
        return systemRecommendedIndicator;
    }

    public void setAvailableCreditLimit(final Double availableCreditLimit) {
        this.availableCreditLimit = availableCreditLimit;
    }

    public void setCashLimit(final Double cashLimit) {
        this.cashLimit = cashLimit;
    }

    public void setCashOpenToBuy(final Double cashOpenToBuy) {
        this.cashOpenToBuy = cashOpenToBuy;
    }

    public void setCliRequestStatus(final String cliRequestStatus) {
        this.cliRequestStatus = cliRequestStatus;
    }

    public void setCreditLimit(final Double creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setMaxCreditLimit(final Double maxCreditLimit) {
        this.maxCreditLimit = maxCreditLimit;
    }

    public void setProgress(final Integer progress) {
        this.progress = progress;
    }

    public void setSystemRecommendedCrdLmtIncr(final Double systemRecommendedCrdLmtIncr) {
        this.systemRecommendedCrdLmtIncr = systemRecommendedCrdLmtIncr;
    }

    public void setSystemRecommendedIndicator(final String systemRecommendedIndicator) {
        this.systemRecommendedIndicator = systemRecommendedIndicator;
    }
}
