/*
 * Holds user preferences returned by the paperless registration call: enrollment choices, consent
 * text, device and network identifiers, and flags for a mobile modal. Fields are filled from JSON
 * and passed around through getters and setters with no logic of their own. Flags use Boolean and
 * progress uses Integer, so anything the server leaves out reads back as null rather than false or
 * zero.
 */
package com.galdavan.accountcenter.network.model.response.account.registerpaperless;

import ads.com.google.gson.annotations.Expose;

public class Preferences {

    /**
     * Null when absent; reading it with Boolean.TRUE.equals(getAccountAssureEnrollment()) treats a
     * missing value as false instead of throwing on unboxing.
     */
    @Expose
    private Boolean      accountAssureEnrollment;
    /**
     * Consent is kept as a String, not a Boolean, so which values count as consent is settled
     * outside this class.
     */
    @Expose
    private String       commercialEmailConsent;
    /**
     * deviceIdentifierToken and ipAddress are carried as plain text with no format checks here.
     */
    @Expose
    private String       deviceIdentifierToken;
    @Expose
    private String       ipAddress;
    /**
     * The three modal flags are separate fields, so any mix of null, true and false may arrive
     * together.
     */
    @Expose
    private Boolean      mobAcqModalCloseFlag;
    @Expose
    private Boolean      mobAcqModalSessionFlag;
    @Expose
    private Boolean      mobAcqModalViewFlag;
    @Expose
    private String       paperlessEnrollmentSelection;
    @Expose
    private Boolean      paperlessFromRegistration;
    /**
     * Parsed as a whole number; it is null if missing, so unboxing it to int needs a check first.
     */
    @Expose
    private Integer      progress;
    @Expose
    private String       registerComputerOption;
    @Expose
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
