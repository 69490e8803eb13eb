/*
 * Carries four account-assure insurance strings exactly as received, with no parsing or checks, so
 * each getter returns null for any key the response lacked.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AccountAssureInsuranceData implements Serializable {
	
	/**
	 * Kept as a String, not a Boolean, so a test must match its exact text rather than rely on a
	 * true/false conversion.
	 */
	@Expose private String eligibilityFlag;
	@Expose private String eligibleReason;
	@Expose private String enrolledStatus;
	@Expose private String pendingEnrollmentAction;
	
	public String getEligibilityFlag() {
		return eligibilityFlag;
	}
	
	public String getEligibleReason() {
		return eligibleReason;
	}
	
	public String getEnrolledStatus() {
		return enrolledStatus;
	}
	
	public String getPendingEnrollmentAction() {
		return pendingEnrollmentAction;
	}

	public void setEligibilityFlag(String eligibilityFlag) {
		this.eligibilityFlag = eligibilityFlag;
	}

	public void setEligibleReason(String eligibleReason) {
		this.eligibleReason = eligibleReason;
	}

	public void setEnrolledStatus(String enrolledStatus) {
		this.enrolledStatus = enrolledStatus;
	}

	public void setPendingEnrollmentAction(String pendingEnrollmentAction) {
		this.pendingEnrollmentAction = pendingEnrollmentAction;
	}
	
}
