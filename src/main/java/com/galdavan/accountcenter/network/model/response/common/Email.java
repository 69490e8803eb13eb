/*
 * Holds an email address with its bounce code, bounce type and change date, all as strings marked
 * @Expose. Each field has a getter, a setter and a with-method that returns this for chaining.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Email implements Serializable {
    /**
     * Stored as plain text rather than a BounceCode value, so nothing here checks that it is one
     * of the enum's codes.
     */
    @Expose
    private String bounceCode;

    @Expose
    private String bounceType;

    /**
     * The change date is kept as an unparsed string.
     */
    @Expose
    private String changeDate;

    @Expose
    private String email;

    public String getBounceCode() {
        return bounceCode;
    }

    public String getBounceType() {
        return bounceType;
    }

    public String getChangeDate() {
        return changeDate;
    }

    public String getEmail() {
        return email;
    }

    public void setBounceCode(String bounceCode) {
        this.bounceCode = bounceCode;
    }

    public void setBounceType(String bounceType) {
        this.bounceType = bounceType;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    public Email withBounceCode(String bounceCode) {
        this.bounceCode = bounceCode;
        return this;
    }
    public Email withBounceType(String bounceType) {
        this.bounceType = bounceType;
        return this;
    }
    public Email withChangeDate(String changeDate) {
        this.changeDate = changeDate;
        return this;
    }
    public Email withEmail(String email) {
        this.email = email;
        return this;
    }
}
