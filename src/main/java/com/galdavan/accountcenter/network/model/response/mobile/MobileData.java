/*
 * Serializable state of a mobile enrollment, read by Gson from the mobileData member of the mobile
 * Response. It groups the access code and its confirmation, the AccessCodeLastUpdated parts,
 * enrollment and terms flags, the Phone, a progress count and an un-enrollment reason. All fields
 * are boxed, so any field left out of the JSON reads back as null rather than 0 or false.
 */
package com.galdavan.accountcenter.network.model.response.mobile;

import com.galdavan.accountcenter.network.model.response.common.Phone;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MobileData implements Serializable {
    /**
     * Held as an Integer, so leading zeros are not kept: a code sent as 0123 is stored and
     * returned as 123.
     */
    @Expose private Integer accessCode;
    @Expose private AccessCodeLastUpdated accessCodeLastUpdated;
    @Expose private Integer confirmAccessCode;
    @Expose private Boolean enrolled;
    @Expose private Phone phone;
    @Expose private Integer progress;
    @Expose private Boolean termsAgreed;
    @Expose private String unEnrollmentReason;

    public Integer getAccessCode() { return accessCode; }

    public AccessCodeLastUpdated getAccessCodeLastUpdated() {
        return accessCodeLastUpdated;
    }

    public Integer getConfirmAccessCode() {
        return confirmAccessCode;
    }

    /**
     * Returns null when the flag was absent from the JSON; test it with Boolean.TRUE.equals rather
     * than by unboxing.
     */
    public Boolean getEnrolled() {
        return enrolled;
    }

    public Phone getPhone() {
        return phone;
    }

    public Integer getProgress() {
        return progress;
    }

    public Boolean getTermsAgreed() {
        return termsAgreed;
    }

    public String getUnEnrollmentReason() {
        return unEnrollmentReason;
    }

    public void setAccessCode(Integer accessCode) {
        this.accessCode = accessCode;
    }

    public void setAccessCodeLastUpdated(AccessCodeLastUpdated accessCodeLastUpdated) {
        this.accessCodeLastUpdated = accessCodeLastUpdated;
    }

    public void setConfirmAccessCode(Integer confirmAccessCode) {
        this.confirmAccessCode = confirmAccessCode;
    }

    public void setEnrolled(Boolean enrolled) {
        this.enrolled = enrolled;
    }

    public void setPhone(Phone phone) {
        this.phone = phone;
    }

    public void setProgress(Integer progress){
        this.progress = progress;
    }

    public void setTermsAgreed(Boolean termsAgreed) {
        this.termsAgreed = termsAgreed;
    }

    public void setUnEnrollmentReason(String unEnrollmentReason) {
        this.unEnrollmentReason = unEnrollmentReason;
    }
}
