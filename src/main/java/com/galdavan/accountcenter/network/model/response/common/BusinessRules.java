/*
 * Holds a set of account flags, a list of integer status codes, user flags, a hardship object and
 * a history code, all marked @Expose for Gson. Each field has a plain getter and setter plus a
 * with-method that writes the same field and returns this, so a rules object can be filled in one
 * chained expression. The Boolean fields are boxed and start as null, so callers must tell null
 * (not set or not received) apart from false before unboxing, or unboxing throws a
 * NullPointerException.
 */
package com.galdavan.accountcenter.network.model.response.common;

import com.galdavan.accountcenter.network.model.response.login.login.Hardship;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessRules implements Serializable {

    @Expose
    private Boolean adCard;

    @Expose
    private Boolean derogatoryStatus;

    /**
     * Starts as an empty ArrayList, so a freshly built object reports no codes rather than null.
     * setStatusCodes or withStatusCodes can still replace it with null, and a deserialized payload
     * may replace it with its own list.
     */
    @Expose
    private List<Integer> statusCodes = new ArrayList<>(); //array

    @Expose
    private Boolean hasNSF;

    @Expose
    private Boolean cnvCheck;

    @Expose
    private Boolean bpaTermsAgreed;

    @Expose
    private Boolean mailReturnMessage;

    @Expose
    private Boolean accountAssureEligible;

    @Expose
    private UserFlags userFlags;

    @Expose
    private Boolean factAct;

    @Expose
    private Hardship hardship;

    @Expose
    private String historyCode;

    public Boolean getAccountAssureEligible() {
        return accountAssureEligible;
    }

    public Boolean getAdCard() {
        return adCard;
    }

    public Boolean getBpaTermsAgreed() {
        return bpaTermsAgreed;
    }

    public Boolean getCnvCheck() {
        return cnvCheck;
    }

    public Boolean getDerogatoryStatus() {
        return derogatoryStatus;
    }

    public Boolean getFactAct() {
        return factAct;
    }

    public Hardship getHardship() {
        return hardship;
    }

    public Boolean getHasNSF() {
        return hasNSF;
    }

    public String getHistoryCode() {
        return historyCode;
    }

    public Boolean getMailReturnMessage() {
        return mailReturnMessage;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing codes through it changes
     * this object.
     */
    public List<Integer> getStatusCodes() {
        return statusCodes;
    }

    public UserFlags getUserFlags() {
        return userFlags;
    }

    public void setAccountAssureEligible(Boolean accountAssureEligible) {
        this.accountAssureEligible = accountAssureEligible;
    }

    public void setAdCard(Boolean adCard) {
        this.adCard = adCard;
    }

    public void setBpaTermsAgreed(Boolean bpaTermsAgreed) {
        this.bpaTermsAgreed = bpaTermsAgreed;
    }

    public void setCnvCheck(Boolean cnvCheck) {
        this.cnvCheck = cnvCheck;
    }

    public void setDerogatoryStatus(Boolean derogatoryStatus) {
        this.derogatoryStatus = derogatoryStatus;
    }

    public void setFactAct(Boolean factAct) {
        this.factAct = factAct;
    }

    public void setHardship(Hardship hardship) {
        this.hardship = hardship;
    }

    public void setHasNSF(Boolean hasNSF) {
        this.hasNSF = hasNSF;
    }

    public void setHistoryCode(String historyCode) {
        this.historyCode = historyCode;
    }

    public void setMailReturnMessage(Boolean mailReturnMessage) {
        this.mailReturnMessage = mailReturnMessage;
    }

    /**
     * Keeps the given list by reference. Passing null makes getStatusCodes return null until
     * another list is set.
     */
    public void setStatusCodes(List<Integer> statusCodes) {
        this.statusCodes = statusCodes;
    }

    public void setUserFlags(UserFlags userFlags) {
        this.userFlags = userFlags;
    }
    /**
     * Each with-method from here on writes its one field exactly as the matching setter does and
     * returns this same instance, not a copy.
     */
    public BusinessRules withAccountAssureEligible(Boolean accountAssureEligible) {
        this.accountAssureEligible = accountAssureEligible;
        return this;
    }
    public BusinessRules withAdCard(Boolean adCard) {
        this.adCard = adCard;
        return this;
    }
    public BusinessRules withBpaTermsAgreed(Boolean bpaTermsAgreed) {
        this.bpaTermsAgreed = bpaTermsAgreed;
        return this;
    }
    public BusinessRules withCnvCheck(Boolean cnvCheck) {
        this.cnvCheck = cnvCheck;
        return this;
    }
    public BusinessRules withDerogatoryStatus(Boolean derogatoryStatus) {
        this.derogatoryStatus = derogatoryStatus;
        return this;
    }
    public BusinessRules withFactAct(Boolean factAct) {
        this.factAct = factAct;
        return this;
    }
    public BusinessRules withHardship(Hardship hardship) {
        this.hardship = hardship;
        return this;
    }
    public BusinessRules withHasNSF(Boolean hasNSF) {
        this.hasNSF = hasNSF;
        return this;
    }
    public BusinessRules withHistoryCode(String historyCode) {
        this.historyCode = historyCode;
        return this;
    }
    public BusinessRules withMailReturnMessage(Boolean mailReturnMessage) {
        this.mailReturnMessage = mailReturnMessage;
        return this;
    }
    /**
     * Like setStatusCodes, this keeps the caller's list by reference, so later changes to that
     * list show up here.
     */
    public BusinessRules withStatusCodes(List<Integer> statusCodes) {
        this.statusCodes = statusCodes;
        return this;
    }
    public BusinessRules withUserFlags(UserFlags userFlags) {
        this.userFlags = userFlags;
        return this;
    }
}
