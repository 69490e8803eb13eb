package com.galdavan.accountcenter.network.model.response.account.requestcreditlimitincrease;

import annotation.UserSession;

/**
 * Plain response model for a credit limit increase request. Every field is a boxed type, so any of
 * them can be null when the payload omits it; callers must null-check before unboxing.
 */
public class CreditLimitIncreaseResponse {

    @UserSession
    private Double availableCreditLimit;
    @UserSession
    private Double cashLimit;
    @UserSession
    private Double cashOpenToBuy;
    @UserSession
    private String cliRequestStatus;
    @UserSession
    private Double creditLimit;
    @UserSession
    private Double maxCreditLimit;
    /**
     * Boxed Integer, so auto-unboxing a missing value into an int throws NullPointerException.
     */
    @UserSession
    private Integer progress;
    /**
     * Amounts are Double, so binary rounding applies and equality comparisons on them can be
     * inexact.
     */
    @UserSession
    private Double systemRecommendedCrdLmtIncr;
    @UserSession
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
