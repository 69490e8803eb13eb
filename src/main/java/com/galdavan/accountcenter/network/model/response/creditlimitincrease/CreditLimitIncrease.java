package com.galdavan.accountcenter.network.model.response.creditlimitincrease;

import annotations.SerializedName;
import annotations.UserSession;

public class CreditLimitIncrease {

    @SerializedName("availableCreditLimit")
    @UserSession
    private Double availableCreditLimit;
    @SerializedName("cashLimit")
    @UserSession
    private Double cashLimit;
    @SerializedName("cashOpenToBuy")
    @UserSession
    private Double cashOpenToBuy;
    @SerializedName("cliRequestStatus")
    @UserSession
    private String cliRequestStatus;
    @SerializedName("cliRequested")
    @UserSession
    private Boolean cliRequested;
    @SerializedName("creditLimit")
    @UserSession
    private Double creditLimit;
    @SerializedName("maxCreditLimit")
    @UserSession
    private Double maxCreditLimit;
    /**
     * Nullable; no range is enforced by this class.
     */
    @SerializedName("progress")
    @UserSession
    private Integer progress;
    /**
     * Typed Integer while the limit fields are Double, so a fractional value here would not fit.
     */
    @SerializedName("systemRecommendedCrdLmtIncr")
    @UserSession
    private Integer systemRecommendedCrdLmtIncr;
    @SerializedName("systemRecommendedIndicator")
    @UserSession
    private String systemRecommendedIndicator;

    public Double getAvailableCreditLimit () {
        return this.availableCreditLimit;
    }

    public Double getCashLimit () {
        return this.cashLimit;
    }

    public Double getCashOpenToBuy () {
        return this.cashOpenToBuy;
    }

    public String getCliRequestStatus () {
        return this.cliRequestStatus;
    }

    public Boolean getCliRequested () {
        return this.cliRequested;
    }

    public Double getCreditLimit () {
        return this.creditLimit;
    }

    public Double getMaxCreditLimit () {
        return this.maxCreditLimit;
    }

    public Integer getProgress () {
        return this.progress;
    }

    public Integer getSystemRecommendedCrdLmtIncr () {
        return this.systemRecommendedCrdLmtIncr;
    }

    public String getSystemRecommendedIndicator () {
        return this.systemRecommendedIndicator;
    }

    public void setAvailableCreditLimit (final Double availableCreditLimit) {
        this.availableCreditLimit = availableCreditLimit;
    }

    public void setCashLimit (final Double cashLimit) {
        this.cashLimit = cashLimit;
    }

    public void setCashOpenToBuy (final Double cashOpenToBuy) {
        this.cashOpenToBuy = cashOpenToBuy;
    }

    public void setCliRequestStatus (final String cliRequestStatus) {
        this.cliRequestStatus = cliRequestStatus;
    }

    public void setCliRequested (final Boolean cliRequested) {
        this.cliRequested = cliRequested;
    }

    public void setCreditLimit (final Double creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setMaxCreditLimit (final Double maxCreditLimit) {
        this.maxCreditLimit = maxCreditLimit;
    }

    public void setProgress (final Integer progress) {
        this.progress = progress;
    }

    public void setSystemRecommendedCrdLmtIncr (final Integer systemRecommendedCrdLmtIncr) {
        this.systemRecommendedCrdLmtIncr = systemRecommendedCrdLmtIncr;
    }

    public void setSystemRecommendedIndicator (final String systemRecommendedIndicator) {
        this.systemRecommendedIndicator = systemRecommendedIndicator;
    }

}
