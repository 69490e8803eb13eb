package com.galdavan.accountcenter.network.model.response.account.registerpaperless;

import annotation.UserSession;

/**
 * Every field is boxed or a String, so each is null when absent; Boolean fields need a null check
 * before unboxing.
 */
public class Preferences {

    /**
     * Boolean here, while commercialEmailConsent is a String, so the two must be read differently.
     */
    @UserSession
    private Boolean      accountAssureEnrollment;
    /**
     * Kept as the raw string received; it is never converted to a boolean here.
     */
    @UserSession
    private String       commercialEmailConsent;
    @UserSession
    private String       deviceIdentifierToken;
    @UserSession
    private String       ipAddress;
    /**
     * These three modal flags are separate Booleans; none is derived from another, so each must be
     * set on its own.
     */
    @UserSession
    private Boolean      mobAcqModalCloseFlag;
    @UserSession
    private Boolean      mobAcqModalSessionFlag;
    @UserSession
    private Boolean      mobAcqModalViewFlag;
    /**
     * Kept as text with no fixed set of values enforced in this class.
     */
    @UserSession
    private String       paperlessEnrollmentSelection;
    @UserSession
    private Boolean      paperlessFromRegistration;
    /**
     * Integer, so null and zero are distinct values.
     */
    @UserSession
    private Integer      progress;
    /**
     * String, not Boolean, so compare its value as text.
     */
    @UserSession
    private String       registerComputerOption;
    @UserSession
    private Boolean      stayEnrolled;

    public Boolean getAccountAssureEnrollment() {
        return accountAssureEnrollment;
    }

    public String getCommercialEmailConsent() {
        return commercialEmailConsent;
    }

    public String getDeviceIdentifierToken() {
        return deviceIdentifierToken;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public Boolean getMobAcqModalCloseFlag() {
        return mobAcqModalCloseFlag;
    }

    public Boolean getMobAcqModalSessionFlag() {
        return mobAcqModalSessionFlag;
    }

    public Boolean getMobAcqModalViewFlag() {
        return mobAcqModalViewFlag;
    }

    public String getPaperlessEnrollmentSelection() {
        return paperlessEnrollmentSelection;
    }

    public Boolean getPaperlessFromRegistration() {
        return paperlessFromRegistration;
    }

    public Integer getProgress() {
        return progress;
    }

    public String getRegisterComputerOption() {
        return registerComputerOption;
    }

    public Boolean getStayEnrolled() {
        return stayEnrolled;
    }

    public void setAccountAssureEnrollment(Boolean accountAssureEnrollment) {
        this.accountAssureEnrollment = accountAssureEnrollment;
    }

    public void setCommercialEmailConsent(String commercialEmailConsent) {
        this.commercialEmailConsent = commercialEmailConsent;
    }

    public void setDeviceIdentifierToken(String deviceIdentifierToken) {
        this.deviceIdentifierToken = deviceIdentifierToken;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setMobAcqModalCloseFlag(Boolean mobAcqModalCloseFlag) {
        this.mobAcqModalCloseFlag = mobAcqModalCloseFlag;
    }

    public void setMobAcqModalSessionFlag(Boolean mobAcqModalSessionFlag) {
        this.mobAcqModalSessionFlag = mobAcqModalSessionFlag;
    }

    public void setMobAcqModalViewFlag(Boolean mobAcqModalViewFlag) {
        this.mobAcqModalViewFlag = mobAcqModalViewFlag;
    }

    public void setPaperlessEnrollmentSelection(String paperlessEnrollmentSelection) {
        this.paperlessEnrollmentSelection = paperlessEnrollmentSelection;
    }

    public void setPaperlessFromRegistration(Boolean paperlessFromRegistration) {
        this.paperlessFromRegistration = paperlessFromRegistration;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public void setRegisterComputerOption(String registerComputerOption) {
        this.registerComputerOption = registerComputerOption;
    }

    public void setStayEnrolled(Boolean stayEnrolled) {
        this.stayEnrolled = stayEnrolled;
    }

}
