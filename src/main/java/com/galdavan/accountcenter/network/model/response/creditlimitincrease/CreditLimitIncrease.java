/*
 * Maps a credit-limit-increase reply body field by field with Gson; it has only getters and
 * setters and computes nothing. Each @SerializedName equals its field name, so the JSON keys match
 * the fields exactly, and a field can be renamed without changing the wire key as long as the
 * annotation stays. All fields are boxed, so any key missing from the JSON leaves null.
 */
package com.galdavan.accountcenter.network.model.response.creditlimitincrease;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

public class CreditLimitIncrease {

    /**
     * Amounts are Double and accept whole or fractional JSON numbers, e.g. 1500 or 1500.75.
     */
    @SerializedName("availableCreditLimit")
    @Expose
    private Double availableCreditLimit;
    @SerializedName("cashLimit")
    @Expose
    private Double cashLimit;
    @SerializedName("cashOpenToBuy")
    @Expose
    private Double cashOpenToBuy;
    /**
     * The status arrives as free text; nothing here limits it to a fixed set of values.
     */
    @SerializedName("cliRequestStatus")
    @Expose
    private String cliRequestStatus;
    @SerializedName("cliRequested")
    @Expose
    private Boolean cliRequested;
    @SerializedName("creditLimit")
    @Expose
    private Double creditLimit;
    @SerializedName("maxCreditLimit")
    @Expose
    private Double maxCreditLimit;
    /**
     * Integer fields need whole-number JSON values: Gson reads 40 or 40.0 into an Integer but
     * fails on 40.5.
     */
    @SerializedName("progress")
    @Expose
    private Integer progress;
    /**
     * Kept as Integer while the limits are Double, so it follows the whole-number rule above.
     */
    @SerializedName("systemRecommendedCrdLmtIncr")
    @Expose
    private Integer systemRecommendedCrdLmtIncr;
    @SerializedName("systemRecommendedIndicator")
    @Expose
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

    /**
     * Returns null when the key was absent, so check before using it in a boolean condition.
     */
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
