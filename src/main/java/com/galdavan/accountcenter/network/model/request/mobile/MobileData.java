/*
 * Carries the mobile enrollment state sent with an enrollment request: phone, enrollment flag,
 * access code and its confirmation, terms agreement, an unenrollment reason and a progress value.
 * The sibling Request fills it through the empty constructor and setters, and sets the
 * confirmation equal to the access code.
 */
package com.galdavan.accountcenter.network.model.request.mobile;

import com.galdavan.accountcenter.network.model.response.common.Phone;

import ads.com.google.gson.annotations.SerializedName;

public class MobileData {

    @SerializedName("phone")
    private Phone phone;

    /**
     * Boolean and Integer fields are boxed, so each can stay null when nothing sets it.
     */
    @SerializedName("enrolled")
    private Boolean enrolled;

    @SerializedName("accessCode")
    private String accessCode;

    @SerializedName("confirmAccessCode")
    private String confirmAccessCode;

    @SerializedName("termsAgreed")
    private Boolean termsAgreed;

    @SerializedName("unEnrollmentReason")
    private String unEnrollmentReason;

    @SerializedName("progress")
    private Integer progress;

    /**
     * Leaves every field null; callers fill it with setters.
     */
    public MobileData(){
    }

    /**
     * Sets six of the seven fields. confirmAccessCode stays null unless setConfirmAccessCode is
     * called, so a caller that needs a confirmation must set it separately. The argument order
     * differs from the field order: termsAgreed comes first and enrolled last.
     */
    public MobileData(Boolean termsAgreed, Phone phone, String unEnrollmentReason, String accessCode, Integer progress, Boolean enrolled) {
        this.termsAgreed = termsAgreed;
        this.phone = phone;
        this.unEnrollmentReason = unEnrollmentReason;
        this.accessCode = accessCode;
        this.progress = progress;
        this.enrolled = enrolled;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public String getConfirmAccessCode() {
        return confirmAccessCode;
    }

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

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setConfirmAccessCode(String confirmAccessCode) {
        this.confirmAccessCode = confirmAccessCode;
    }

    public void setEnrolled(Boolean enrolled) {
        this.enrolled = enrolled;
    }

    public void setPhone(Phone phone) {
        this.phone = phone;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public void setTermsAgreed(Boolean termsAgreed) {
        this.termsAgreed = termsAgreed;
    }

    public void setUnEnrollmentReason(String unEnrollmentReason) {
        this.unEnrollmentReason = unEnrollmentReason;
    }
}
