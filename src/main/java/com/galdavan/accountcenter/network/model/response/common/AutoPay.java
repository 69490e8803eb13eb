/*
 * Holds one automatic-payment entry, with its bank account, amount, type, and reason and return
 * codes, as a mutable bean that Gson fills through its exposed fields.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AutoPay implements Serializable {

	/**
	 * Stored by reference with no copy, so later changes to the passed BankAccount show through
	 * getBankAccount.
	 */
	@Expose private BankAccount bankAccount;
	/**
	 * Boxed Double that is null when absent, and unboxing it then throws NullPointerException.
	 * Being binary floating point, it cannot hold every cent value exactly; for example, 0.1 + 0.2
	 * gives 0.30000000000000004.
	 */
	@Expose private Double      paymentAmount;
	@Expose private String      paymentType;
	@Expose private String      reasonCd;
	@Expose private String      rtnReasonCd;
	@Expose private String      rtnReasonDesc;
	@Expose private String      rtnResponseDesc;
	@Expose private Integer     seqNo;
	
	public BankAccount getBankAccount() {
		return bankAccount;
	}

	public Double getPaymentAmount() {
		return paymentAmount;
	}

	public String getPaymentType() {
		return paymentType;
	}
	
	public String getReasonCd() {
		return reasonCd;
	}
	
	public String getRtnReasonCd() {
		return rtnReasonCd;
	}
	
	public String getRtnReasonDesc(){
		return rtnReasonDesc;
	}
	
	public String getRtnResponseDesc(){
		return rtnResponseDesc;
	}
	
	public Integer getSeqNo() {
		return seqNo;
	}

	public void setBankAccount(BankAccount bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setPaymentAmount(Double paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	
	public void setReasonCd(String reasonCd) {
		this.reasonCd = reasonCd;
	}
	
	public void setRtnReasonCd(String rtnReasonCd) {
		this.rtnReasonCd = rtnReasonCd;
	}
	
	public void setRtnReasonDesc(String rtnReasonDesc) {
		this.rtnReasonDesc = rtnReasonDesc;
	}
	
	public void setRtnResponseDesc(String rtnResponseDesc) {
		this.rtnResponseDesc = rtnResponseDesc;
	}
	
	public void setSeqNo(Integer seqNo) {
		this.seqNo = seqNo;
	}
}
