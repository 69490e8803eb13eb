/*
 * Describes one authorized buyer as a mutable bean accessed through plain getters and setters,
 * with no chaining methods.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AuthBuyer implements Serializable {

	@Expose private Integer authSeqNo;
	@Expose private String cardImageId;
	/**
	 * Holds a Customer object rather than a String; getName returns that object as stored, which
	 * may be null.
	 */
	@Expose private Customer name;
	@Expose private String relationship;
	@Expose private String status;
	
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
