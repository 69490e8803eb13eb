/*
 * Holds credit figures for an account as boxed Doubles, eligibility and credit-check indicators as
 * strings, and a requested flag, all marked @Expose, plus an oldAvailableCredit value kept outside
 * @Expose. Most fields have a getter, a setter and a chainable with-method that returns this,
 * while oldAvailableCredit has only a getter and a setter. Boxed fields start as null, meaning no
 * value was set or received.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CreditLimit implements Serializable {

    /**
     * The credit limit increase eligibility indicator.
     **/
    @Expose
    private String eligibilityIndicator;

    /**
     * The cardholder's credit limit.
     **/
    @Expose
    private Double creditLimit;

    /**
     * The cardholder's maximum credit limit.
     **/
    @Expose
    private Double maxCreditLimit;

    /**
     * The reason the account is not eligible.
     **/
    @Expose
    private String ineligibiltyReason;

    /**
     * The available credit.
     **/
    @Expose
    private Double availableCredit;

    /** The accounts cash limit. **/
    @Expose
    private Double cashLimit;

    /**
     * The amount of available credit for cash access.
     **/
    @Expose
    private Double cashOpenToBuy;

    /** The indicator used to determine if cardholder requested credit limit increase. **/
    @Expose
    private Boolean cliRequested;

    /** The credit check indicator. **/
    @Expose
    private String creditCheckIndicator;

    /** The system recommended credit limit increase. **/
    @Expose
    private Double systemRecommendedCrdLmtIncr;

    private double oldAvailableCredit;

    /**
     * Boxes the primitive field, so this never returns null and returns 0.0 before any value is
     * set.
     */
    public Double getOldAvailableCredit() {
        return oldAvailableCredit;
    }

    /**
     * May return null when no value was set or received. Unlike getOldAvailableCredit, unboxing it
     * without a check can throw.
     */
    public Double getAvailableCredit() {
        return this.availableCredit;
    }

    public Double getCashLimit() {
        return this.cashLimit;
    }

    public Double getCashOpenToBuy() {
        return this.cashOpenToBuy;
    }

    /**
     * Boxed Boolean: null means the flag was never set, which is distinct from false.
     */
    public Boolean getCliRequested() {
        return this.cliRequested;
    }

    public String getCreditCheckIndicator() {
        return this.creditCheckIndicator;
    }

    public Double getCreditLimit() {
        return this.creditLimit;
    }

    public String getEligibilityIndicator() {
        return this.eligibilityIndicator;
    }

    public String getIneligibiltyReason() {
        return this.ineligibiltyReason;
    }

    /**
     * No relation to creditLimit is enforced here; the two values are stored independently.
     */
    public Double getMaxCreditLimit() {
        return this.maxCreditLimit;
    }

    public Double getSystemRecommendedCrdLmtIncr() {
        return this.systemRecommendedCrdLmtIncr;
    }

    public void setAvailableCredit(Double availableCredit) {
        this.availableCredit = availableCredit;
    }

    public void setCashLimit(Double cashLimit) {
        this.cashLimit = cashLimit;
    }

    public void setCashOpenToBuy(Double cashOpenToBuy) {
        this.cashOpenToBuy = cashOpenToBuy;
    }

    public void setCliRequested(Boolean cliRequested) {
        this.cliRequested = cliRequested;
    }

    public void setCreditCheckIndicator(String creditCheckIndicator) {
        this.creditCheckIndicator = creditCheckIndicator;
    }

    public void setCreditLimit(Double creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setEligibilityIndicator(String eligibilityIndicator) {
        this.eligibilityIndicator = eligibilityIndicator;
    }

    public void setIneligibiltyReason(String ineligibiltyReason) {
        this.ineligibiltyReason = ineligibiltyReason;
    }

    public void setMaxCreditLimit(Double maxCreditLimit) {
        this.maxCreditLimit = maxCreditLimit;
    }

    /**
     * The argument must be non-null because it is unboxed into the primitive field. For example,
     * setOldAvailableCredit(getAvailableCredit()) throws a NullPointerException while
     * availableCredit is still null.
     */
    public void setOldAvailableCredit(Double oldAvailableCredit) {
        this.oldAvailableCredit = oldAvailableCredit;
    }

    public void setSystemRecommendedCrdLmtIncr(Double systemRecommendedCrdLmtIncr) {
        this.systemRecommendedCrdLmtIncr = systemRecommendedCrdLmtIncr;
    }
    /**
     * The chainable setters below each write one field like its setter and return this. None
     * exists for oldAvailableCredit, so it must be set separately.
     */
    public CreditLimit withAvailableCredit(Double availableCredit) {
        this.availableCredit = availableCredit;
        return this;
    }
    public CreditLimit withCashLimit(Double cashLimit) {
        this.cashLimit = cashLimit;
        return this;
    }
    public CreditLimit withCashOpenToBuy(Double cashOpenToBuy) {
        this.cashOpenToBuy = cashOpenToBuy;
        return this;
    }
    public CreditLimit withCliRequested(Boolean cliRequested) {
        this.cliRequested = cliRequested;
        return this;
    }
    public CreditLimit withCreditCheckIndicator(String creditCheckIndicator) {
        this.creditCheckIndicator = creditCheckIndicator;
        return this;
    }
    public CreditLimit withCreditLimit(Double creditLimit) {
        this.creditLimit = creditLimit;
        return this;
    }
    public CreditLimit withEligibilityIndicator(String eligibilityIndicator) {
        this.eligibilityIndicator = eligibilityIndicator;
        return this;
    }
    public CreditLimit withIneligibiltyReason(String ineligibiltyReason) {
        this.ineligibiltyReason = ineligibiltyReason;
        return this;
    }
    public CreditLimit withMaxCreditLimit(Double maxCreditLimit) {
        this.maxCreditLimit = maxCreditLimit;
        return this;
    }
    public CreditLimit withSystemRecommendedCrdLmtIncr(Double systemRecommendedCrdLmtIncr) {
        this.systemRecommendedCrdLmtIncr = systemRecommendedCrdLmtIncr;
        return this;
    }
}
