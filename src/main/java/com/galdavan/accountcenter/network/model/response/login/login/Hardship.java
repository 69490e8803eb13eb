/*
 * Plain holder for a hardship record: eligibility, an indicator code, the request date and a
 * reason for ineligibility. It offers both setters and chaining with-methods that return this.
 */
package com.galdavan.accountcenter.network.model.response.login.login;

import java.io.Serializable;

public class Hardship implements Serializable {
    /**
     * Boxed so that an absent value stays null; unboxing it into a boolean then throws
     * NullPointerException.
     */
    private Boolean eligible;

    private Integer hardshipIndicator;
    /**
     * Kept as the raw text of the date, so no date parsing happens here and the format is whatever
     * the server sent.
     */
    private String hardshipRequestDate;
    private String ineligibleReason;

    public Hardship() {
    }

    public Boolean getEligible() {
        return eligible;
    }

    public Integer getHardshipIndicator() {
        return hardshipIndicator;
    }

    public String getHardshipRequestDate() {
        return hardshipRequestDate;
    }

    public String getIneligibleReason() {
        return ineligibleReason;
    }

    public void setEligible(Boolean eligible) {
        this.eligible = eligible;
    }

    public void setHardshipIndicator(Integer hardshipIndicator) {
        this.hardshipIndicator = hardshipIndicator;
    }

    public void setHardshipRequestDate(String hardshipRequestDate) {
        this.hardshipRequestDate = hardshipRequestDate;
    }

    public void setIneligibleReason(String ineligibleReason) {
        this.ineligibleReason = ineligibleReason;
    }

    public Hardship withEligible(Boolean eligible) {
        this.eligible = eligible;
        return this;
    }

    public Hardship withHardshipIndicator(Integer hardshipIndicator) {
        this.hardshipIndicator = hardshipIndicator;
        return this;
    }

    public Hardship withHardshipRequestDate(String hardshipRequestDate) {
        this.hardshipRequestDate = hardshipRequestDate;
        return this;
    }

    public Hardship withIneligibleReason(String ineligibleReason) {
        this.ineligibleReason = ineligibleReason;
        return this;
    }
}
