/*
 * Holds the agreement flag and progress value for an account assurance enrolment body; the boxed
 * types let either stay null.
 */
package com.galdavan.accountcenter.network.model.request.account.enrollaccountassure;

public class AccountAssure {

    private Boolean agreement;
    private Integer progress;

    public Boolean getAgreement() {
        return agreement;
    }
    public Integer getProgress() {
        return progress;
    }

    public void setAgreement(Boolean agreement) {
        this.agreement = agreement;
    }
    public void setProgress(Integer progress) {
        this.progress = progress;
    }
}
