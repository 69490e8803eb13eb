/*
 * Registration preferences: consent and option strings, an enrollment flag, a paperless selection
 * and a progress value, filled by one of three constructors of growing size. No field carries
 * @Expose, so a Gson set to require @Expose writes none of these fields, even though Registration
 * holds the instance in an @Expose field.
 */
package com.galdavan.accountcenter.network.model.request.common;

public class Preferences  {

    /**
     * Sets only ipAddress; the other five fields stay null.
     */
    public Preferences(final String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Sets ipAddress, registerComputerOption and commercialEmailConsent; accountAssureEnrollment,
     * paperlessEnrollmentSelection and progress stay null.
     */
    public Preferences(final String ipAddress, final String registerComputerOption, final String commercialEmailConsent) {
        this.ipAddress = ipAddress;
        this.registerComputerOption = registerComputerOption;
        this.commercialEmailConsent = commercialEmailConsent;
    }

    /**
     * Sets all six fields. Here the Boolean comes first, while the shorter constructors start with
     * ipAddress, so argument order differs between the overloads.
     */
    public Preferences(final Boolean accountAssureEnrollment, final String ipAddress, final String registerComputerOption,
                       final String commercialEmailConsent, final String paperlessEnrollmentSelection, final Integer progress) {
        this.accountAssureEnrollment = accountAssureEnrollment;
        this.ipAddress = ipAddress;
        this.registerComputerOption = registerComputerOption;
        this.commercialEmailConsent = commercialEmailConsent;
        this.paperlessEnrollmentSelection = paperlessEnrollmentSelection;
        this.progress = progress;
    }

    /**
     * Wrapper types let an unset value stay null instead of false or 0.
     */
    private Boolean accountAssureEnrollment;
    private String paperlessEnrollmentSelection;
    private Integer progress;
    private String ipAddress;
    private String registerComputerOption;
    private String commercialEmailConsent;



    public Boolean getAccountAssureEnrollment() {
        return accountAssureEnrollment;
    }

    public String getCommercialEmailConsent() {
        return commercialEmailConsent;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getPaperlessEnrollmentSelection() {
        return paperlessEnrollmentSelection;
    }

    public Integer getProgress() {
        return progress;
    }

    public String getRegisterComputerOption() {
        return registerComputerOption;
    }

    /**
     * Setters assign without checks, so any field can be cleared with null.
     */
    public void setAccountAssureEnrollment(Boolean accountAssureEnrollment) {
        this.accountAssureEnrollment = accountAssureEnrollment;
    }

    public void setCommercialEmailConsent(String commercialEmailConsent) {
        this.commercialEmailConsent = commercialEmailConsent;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setPaperlessEnrollmentSelection(String paperlessEnrollmentSelection) {
        this.paperlessEnrollmentSelection = paperlessEnrollmentSelection;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public void setRegisterComputerOption(String registerComputerOption) {
        this.registerComputerOption = registerComputerOption;
    }
}
