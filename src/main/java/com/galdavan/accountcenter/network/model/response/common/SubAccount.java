/*
 * Describes one account entry from a JSON response: a Customer name, allowance amounts, card and
 * login fields, numeric codes and a birth date. All sixteen fields are @Expose wrappers, Strings,
 * a Date or a Customer, read and written through plain getters and setters with no derived values.
 * Java serialization of an instance also writes the Customer held in name, so it succeeds only if
 * that object is serializable.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

public class SubAccount implements Serializable {

	@Expose
	private Integer logo;
	@Expose
	private Customer name;
	/**
	 * allowanceSpent, allowanceAvailable and totalAllowance are stored as received, and no code
	 * here checks that spent plus available equals the total. They are Doubles, so sums done by
	 * callers carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
	 */
	@Expose
	private Double allowanceSpent;	
	@Expose
	private String encryptionType;	
	/**
	 * Turning the JSON value into a Date depends on the date format or adapter of the Gson
	 * instance used to parse it.
	 */
	@Expose
	private Date dob;	
	@Expose
	private String username;	
	@Expose
	private Double allowanceAvailable;
	@Expose
	private Integer authSeqNo;	
	@Expose
	private Integer status;
	@Expose
	private Double totalAllowance;
	@Expose
	private String cardImageId;
	@Expose
	private Integer cardLogo;
	@Expose
	private String onlineAccess;
	@Expose
	private Integer accountNo;
	@Expose
	private Boolean displayPasswordUpdateAlert;
	@Expose
	private String relationship;	

	public Integer getAccountNo() {
		return accountNo;
	}
	
	public Double getAllowanceAvailable() {
		return allowanceAvailable;
	}
	
	public Double getAllowanceSpent() {
		return allowanceSpent;
	}
	
	public Integer getAuthSeqNo() {
		return authSeqNo;
	}
	
	public String getCardImageId() {
		return cardImageId;
	}
	
	public Integer getCardLogo() {
		return cardLogo;
	}
	
	/**
	 * Returns the Boolean wrapper, which is null when absent, so if
	 * (getDisplayPasswordUpdateAlert()) throws NullPointerException in that case.
	 */
	public Boolean getDisplayPasswordUpdateAlert() {
		return displayPasswordUpdateAlert;
	}
	
	/**
	 * Returns the stored Date itself, so a caller that calls setTime on it changes this object's
	 * value too.
	 */
	public Date getDob() {
		return dob;
	}
	
	public String getEncryptionType() {
		return encryptionType;
	}
	
	public Integer getLogo() {
		return logo;
	}
	
	public Customer getName() {
		return name;
	}
	
	public String getOnlineAccess() {
		return onlineAccess;
	}
	
	public String getRelationship() {
		return relationship;
	}
	
	public Integer getStatus() {
		return status;
	}
	
	public Double getTotalAllowance() {
		return totalAllowance;
	}
	
	public String getUsername() {
		return username;
	}
	
	public void setAccountNo(Integer accountNo) {
		this.accountNo = accountNo;
	}
	
	public void setAllowanceAvailable(Double allowanceAvailable) {
		this.allowanceAvailable = allowanceAvailable;
	}
	
	public void setAllowanceSpent(Double allowanceSpent) {
		this.allowanceSpent = allowanceSpent;
	}
	
	public void setAuthSeqNo(Integer authSeqNo) {
		this.authSeqNo = authSeqNo;
	}
	
	public void setCardImageId(String cardImageId) {
		this.cardImageId = cardImageId;
	}
	
	public void setCardLogo(Integer cardLogo) {
		this.cardLogo = cardLogo;
	}
	
	public void setDisplayPasswordUpdateAlert(Boolean displayPasswordUpdateAlert) {
		this.displayPasswordUpdateAlert = displayPasswordUpdateAlert;
	}
	
	public void setDob(Date dob) {
		this.dob = dob;
	}
	
	public void setEncryptionType(String encryptionType) {
		this.encryptionType = encryptionType;
	}
	
	public void setLogo(Integer logo) {
		this.logo = logo;
	}
	
	public void setName(Customer name) {
		this.name = name;
	}
	
	public void setOnlineAccess(String onlineAccess) {
		this.onlineAccess = onlineAccess;
	}
	
	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}
	
	public void setStatus(Integer status) {
		this.status = status;
	}
	
	public void setTotalAllowance(Double totalAllowance) {
		this.totalAllowance = totalAllowance;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
}
