/*
 * Serializable, Gson-mapped record of one scheduled payment, ordered by its transaction date
 * through Comparable. Two constructors fill the status, amount, checking and routing endings,
 * description, dates, nickname, source id and ACH status, and the shorter one delegates with an
 * empty scheduledPaymentId. The bank account id, checking account number, glOriginCd and routing
 * number are set only by their setters or by Gson, so they stay null after either constructor.
 * checkingEndingIn and routingEndingIn have getters but no setters.
 */
package com.galdavan.accountcenter.network.model.response.payment.scheduledpayments;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Comparable to sort by tranDate. equals and hashCode stay Object's, so two payments
 * that compare as 0 are still distinct objects.
 */
public class ScheduledPayment implements Serializable, Comparable<ScheduledPayment>{
    @Expose private String bankAccountId;
    @Expose private Integer checkingAccNo;
    @Expose private Integer glOriginCd;
    @Expose private String routingNo;
    @Expose private String achStatus;
    /**
     * amount is a Double and may be null when it is absent from the JSON, so unboxing it for
     * arithmetic needs a null check.
     */
    @Expose private Double amount;
    @Expose private String checkingEndingIn;
    @Expose private String description;
    /**
     * Gson reads these Date fields with its configured date format; a string it cannot parse fails
     * the whole deserialization.
     */
    @Expose private Date entryDate;
    @Expose private String nickname;
    @Expose private Integer routingEndingIn;
    @Expose private String sourceId;
    @Expose private Date tranDate;
    @Expose private String status;
    @Expose private String scheduledPaymentId;

    /**
     * The no-arg constructor leaves every field null, which is the state Gson then fills field by
     * field.
     */
    public ScheduledPayment() { }

    public ScheduledPayment(final String achStatus,
                            final Double amount,
                            final String checkingEndingIn,
                            final String description,
                            final Date entryDate,
                            final String nickname,
                            final Integer routingEndingIn,
                            final String sourceId,
                            final Date tranDate,
                            final String status) {

        // Delegates to the full constructor with an empty string, not null, as scheduledPaymentId,
        // so getScheduledPaymentId returns "" until the setter runs.
        this("", achStatus, amount, checkingEndingIn, description, entryDate, nickname, routingEndingIn, sourceId, tranDate, status);
    }

    @Override
    public int compareTo(ScheduledPayment scheduledPayment) {
        // Orders by tranDate ascending through Date.compareTo, so an earlier date gives a negative
        // result. A null tranDate on either side throws NullPointerException. Payments with equal
        // dates return 0, so Collections.sort keeps them in their input order.
        return this.getTranDate().compareTo(scheduledPayment.getTranDate());
    }

    /**
     * Dates are stored as passed, not copied, so later changes to the caller's Date objects show
     * through in this payment.
     */
    public ScheduledPayment(final String scheduledPaymentId,
                            final String achStatus,
                            final Double amount,
                            final String checkingEndingIn,
                            final String description,
                            final Date entryDate,
                            final String nickname,
                            final Integer routingEndingIn,
                            final String sourceId,
                            final Date tranDate,
                            final String status) {

        this.achStatus = achStatus;
        this.amount = amount;
        this.checkingEndingIn = checkingEndingIn;
        this.description = description;
        this.entryDate = entryDate;
        this.nickname = nickname;
        this.routingEndingIn = routingEndingIn;
        this.sourceId = sourceId;
        this.tranDate = tranDate;
        this.status = status;
        this.scheduledPaymentId = scheduledPaymentId;
    }

    public String getAchStatus() {
        return achStatus;
    }

    public Double getAmount() {
        return amount;
    }

    public String getBankAccountId() {
        return bankAccountId;
    }

    public  Integer getCheckingAccNo() {
        return checkingAccNo;
    }

    public  String getCheckingEndingIn() {
        return checkingEndingIn;
    }

    public String getDescription() {
        return description;
    }

    public Date getEntryDate() {
        return entryDate;
    }

    public Integer getGlOriginCd() {
        return glOriginCd;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getRoutingEndingIn() {
        return routingEndingIn;
    }

    public String getRoutingNo() {
        return routingNo;
    }

    public String getScheduledPaymentId() { return scheduledPaymentId; }

    public String getSourceId() {
        return sourceId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Also the sort key used by compareTo.
     */
    public Date getTranDate() {
        return tranDate;
    }

    public void setAchStatus(String achStatus) {
        this.achStatus = achStatus;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBankAccountId (String bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    public void setCheckingAccNo (Integer checkingAccNo) {
        this.checkingAccNo = checkingAccNo;
    }

    public void setDescription (String description) {
        this.description = description;
    }

    public void setEntryDate (Date entryDate) {
        this.entryDate = entryDate;
    }

    public void setGlOriginCd(Integer glOriginCd) {
        this.glOriginCd = glOriginCd;
    }

    public void setNickname (String nickname) {
        this.nickname = nickname;
    }

    public void setRoutingNo (String routingNo) {
        this.routingNo = routingNo;
    }

    public void setScheduledPaymentId (String scheduledPaymentId) { this.scheduledPaymentId = scheduledPaymentId; }

    public void setSourceId (String sourceId) { this.sourceId = sourceId; }

    public void setStatus (String status) { this.status = status; }

    public void setTranDate (Date tranDate) { this.tranDate = tranDate; }
}
