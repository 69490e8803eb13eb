/*
 * Carries one web user's login state as a Gson-mapped bean: dates, attempt and strike counts, a
 * forced-password flag, a question list, a seed, a reset token and the username. Every field
 * carries @Expose, so a Gson built to skip unannotated fields still maps all of them. Values pass
 * through unchanged except in getLoginForcedPassword, which turns a missing value into false.
 */
package com.galdavan.accountcenter.network.model.response.common;

import com.galdavan.accountcenter.network.model.response.login.login.MfaQuestionList;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WebUser implements Serializable{

    /**
     * The date fields hold the raw text received; nothing here parses or checks their format.
     */
    @Expose
    private String lastLoginDate;
    /**
     * Boxed so an absent count stays null, and callers must tell it apart from 0, since unboxing a
     * null into an int throws NullPointerException.
     */
    @Expose
    private Integer loginAttemptCount;
    @Expose
    private Boolean loginForcedPassword;
    /**
     * Starts as an empty list, so a new instance gives an empty list rather than null until
     * setMfaQuestionList or withMfaQuestionList replaces it.
     */
    @Expose
    private List<MfaQuestionList> mfaQuestionList = new ArrayList<MfaQuestionList>();
    @Expose
    private String mfaSeed;
    /**
     * Boxed like loginAttemptCount, so it is null when unset.
     */
    @Expose
    private Integer mfaStrikeCount;
    @Expose
    private String passwordUpdateDate;
    @Expose
    private String resetPasswordToken;
    @Expose
    private String username;

    public String getLastLoginDate () {
        return this.lastLoginDate;
    }

    public Integer getLoginAttemptCount () {
        return this.loginAttemptCount;
    }

    /**
     * Never returns null: a null field gives false, so null and false look the same to callers
     * even though the setter keeps null as given.
     */
    public Boolean getLoginForcedPassword () {
        return (this.loginForcedPassword != null) && this.loginForcedPassword;
    }

    public List<MfaQuestionList> getMfaQuestionList () {
        return this.mfaQuestionList;
    }

    public String getMfaSeed () {
        return this.mfaSeed;
    }

    public Integer getMfaStrikeCount () {
        return this.mfaStrikeCount;
    }

    public String getPasswordUpdateDate () {
        return this.passwordUpdateDate;
    }

    public String getResetPasswordToken () {
        return this.resetPasswordToken;
    }

    public String getUsername () {
        return this.username;
    }

    public void setLastLoginDate (final String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void setLoginAttemptCount (final Integer loginAttemptCount) {
        this.loginAttemptCount = loginAttemptCount;
    }

    public void setLoginForcedPassword (final Boolean loginForcedPassword) {
        this.loginForcedPassword = loginForcedPassword;
    }

    public void setMfaQuestionList (final List<MfaQuestionList> mfaQuestionList) {
        this.mfaQuestionList = mfaQuestionList;
    }

    public void setMfaSeed (final String mfaSeed) {
        this.mfaSeed = mfaSeed;
    }

    public void setMfaStrikeCount (final Integer mfaStrikeCount) {
        this.mfaStrikeCount = mfaStrikeCount;
    }

    public void setPasswordUpdateDate (final String passwordUpdateDate) {
        this.passwordUpdateDate = passwordUpdateDate;
    }

    public void setResetPasswordToken (final String resetPasswordToken) {
        this.resetPasswordToken = resetPasswordToken;
    }

    public void setUsername (final String username) {
        this.username = username;
    }

    /**
     * The with- methods assign the same field as the matching setter and return this so calls
     * chain, e.g. new WebUser().withUsername(name).withLoginAttemptCount(0).
     */
    public WebUser withLastLoginDate (final String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
        return this;
    }

    public WebUser withLoginAttemptCount (final Integer loginAttemptCount) {
        this.loginAttemptCount = loginAttemptCount;
        return this;
    }

    public WebUser withLoginForcedPassword (final Boolean loginForcedPassword) {
        this.loginForcedPassword = loginForcedPassword;
        return this;
    }

    public WebUser withMfaQuestionList (final List<MfaQuestionList> mfaQuestionList) {
        this.mfaQuestionList = mfaQuestionList;
        return this;
    }

    public WebUser withMfaStrikeCount (final Integer mfaStrikeCount) {
        this.mfaStrikeCount = mfaStrikeCount;
        return this;
    }

    public WebUser withPasswordUpdateDate (final String passwordUpdateDate) {
        this.passwordUpdateDate = passwordUpdateDate;
        return this;
    }

    public WebUser withResetPasswordToken (final String resetPasswordToken) {
        this.resetPasswordToken = resetPasswordToken;
        return this;
    }

    public WebUser withUsername (final String username) {
        this.username = username;
        return this;
    }


}
