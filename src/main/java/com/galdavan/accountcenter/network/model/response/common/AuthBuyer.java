package com.galdavan.accountcenter.network.model.response.common;

import annotation.UserSession;

import java.io.Serializable;

/**
 * One entry of Account.authBuyers. Its name is a Customer object, not a String.
 */
public class AuthBuyer implements Serializable {

	/**
	 * Boxed Integer, so null is a possible value. AccountHandleTO uses a Long for authSeqNo.
	 */
	@UserSession private Integer authSeqNo;
	@UserSession private String cardImageId;
	@UserSession private Customer name;
	@UserSession private String relationship;
	@UserSession private String status;
	
	public Integer getAuthSeqNo() {
		return authSeqNo;
	}

	public String getCardImageId() {
		return cardImageId;
	}

	public Customer getName() {
		return name;
	}

	public String getRelationship() {
		return relationship;
	}

	public String getStatus() {
		return status;
	}

	public void setAuthSeqNo(Integer authSeqNo) {
		this.authSeqNo = authSeqNo;
	}

	public void setCardImageId(String cardImageId) {
		this.cardImageId = cardImageId;
	}

	public void setName(Customer name) {
		this.name = name;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
