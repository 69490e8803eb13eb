package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

/**
 * Response model for balance transfer eligibility and offer details. All fields start null and
 * stay null until set, so callers must null-check the boxed Integer, Double and Date values before
 * unboxing or comparing.
 */
public class BalanceTransfer implements Serializable {

    /** Eligible indicator. **/
    @Expose
    private String eligibleInd;

    /** Explains the reason as to why the account is not eligible for Balance Transfer. **/
    @Expose
    private String inEligibleReason;

    /** Helps to explain the reason as to why the account is not eligible for Balance Transfer. **/
    @Expose
    private Integer inEligibleID;

    /** The maximum amount that can be transferred when the account is eligible for Balance Transfer. **/
    @Expose
    private Double maxTransferAmount;

    /** The start date of the Balance transfer offer. **/
    @Expose
    private Date startDate;

    /** The end date of the Balance transfer offer. **/
    @Expose
    private Date endDate;

    /** Contains the payee and the amount that can be transferred. **/
    @Expose
    private BalanceTransferPayee balanceTransferPayee;

    /**
     * Returns the held payee object itself, so changes made through it show up in this instance.
     */
    public BalanceTransferPayee getBalanceTransferPayee() {
        return this.balanceTransferPayee;
    }

    public String getEligibleInd() {
        return this.eligibleInd;
    }

    /**
     * Returns the stored Date reference, which is mutable; changing it changes this object's end
     * date.
     */
    public Date getEndDate() {
        return this.endDate;
    }

    public Integer getInEligibleID() {
        return this.inEligibleID;
    }

    public String getInEligibleReason() {
        return this.inEligibleReason;
    }

    /**
     * Null when the field was never set; unboxing this into a double throws NullPointerException.
     */
    public Double getMaxTransferAmount() {
        return this.maxTransferAmount;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public void setBalanceTransferPayee(BalanceTransferPayee balanceTransferPayee) {
        this.balanceTransferPayee = balanceTransferPayee;
    }

    public void setEligibleInd(String eligibleInd) {
        this.eligibleInd = eligibleInd;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setInEligibleID(Integer inEligibleID) {
        this.inEligibleID = inEligibleID;
    }

    public void setInEligibleReason(String inEligibleReason) {
        this.inEligibleReason = inEligibleReason;
    }

    public void setMaxTransferAmount(Double maxTransferAmount) {
        this.maxTransferAmount = maxTransferAmount;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
