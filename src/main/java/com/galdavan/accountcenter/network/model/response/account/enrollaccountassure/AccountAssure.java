/*
 * Holds the enrollment state returned for account assure, including the enrollee's name details in
 * a nested NameTO and a contact email. Fields are filled by JSON deserialization and read through
 * getters. All of them are boxed or object types, so any value absent from the reply is null.
 */
package com.galdavan.accountcenter.network.model.response.account.enrollaccountassure;

import ads.com.google.gson.annotations.Expose;

public class AccountAssure {

    /**
     * Boolean, not boolean: test it with Boolean.TRUE.equals(...), because an omitted flag is null
     * and auto-unboxing it throws.
     */
    @Expose
    private Boolean      accountAssureEnrolled;
    @Expose
    private Boolean      agreement;
    @Expose
    private String       email;
    @Expose
    private NameTO       nameTO;
    /**
     * Free-form string; no set of allowed values is enforced here.
     */
    @Expose
    private String       pendingEnrollmentAction;
    @Expose
    private Integer      progress;

    public Boolean getAccountAssureEnrolled() {
        return accountAssureEnrolled;
    }

    public Boolean getAgreement() {
        return agreement;
    }

    public String getEmail() {
        return email;
    }

    public NameTO getNameTO() {
        return nameTO;
    }

    public String getPendingEnrollmentAction() {
        return pendingEnrollmentAction;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setAccountAssureEnrolled(Boolean accountAssureEnrolled) {
        this.accountAssureEnrolled = accountAssureEnrolled;
    }

    public void setAgreement(Boolean agreement) {
        this.agreement = agreement;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNameTO(NameTO nameTO) {
        this.nameTO = nameTO;
    }

    public void setPendingEnrollmentAction(String pendingEnrollmentAction) {
        this.pendingEnrollmentAction = pendingEnrollmentAction;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

}
