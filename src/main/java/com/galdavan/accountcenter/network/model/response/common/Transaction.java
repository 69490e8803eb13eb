/*
 * Holds one account transaction from a JSON response: amounts and fees, several dates, numeric
 * codes, flags, a Location, a list of Item entries, and payment and checking details, each with
 * plain accessors. The no-arg constructor starts the two marker flags at FALSE, while every other
 * field stays null until set or parsed. compareTo supplies the natural order used when a list of
 * these is sorted, and it looks only at the pending flag and tranDate.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Transaction implements Serializable, Comparable<Transaction> {

	@Expose
	private Integer tranCd;
	@Expose
	private Boolean isCredit;
	@Expose
	private Double tax;
	@Expose
	private String sourceId;
	@Expose
	private String routingNo;
	@Expose
	private Integer rewardsTotalPoints;
	@Expose
	private Date postedDate;
	@Expose
	private Integer postSeqNo;
	@Expose
	private Double postage;
	@Expose
	private String poJobNo;
	@Expose
	private Integer planOption;
	@Expose
	private String nickname;
	@Expose
	private Location location;
	@Expose
	private Boolean pending;
	@Expose
	private Boolean payment;
	@Expose
	private String invoiceNo;
	@Expose
	private String description;
	@Expose
	private Double currencyConvertionFee;
	@Expose
	private Boolean charge;
	@Expose
	private String checkingEndingIn;
	@Expose
	private String checkingAccNo;
	@Expose
	private String category;
	@Expose
	private String achStatus;
	@Expose
	private Double amount;
	@Expose
	private Integer authSeqNo;
	@Expose
	private Date entryDate;
	@Expose
	private Date tranDate;
	@Expose
	private Integer glTypeCode;
	/**
	 * Nothing in this class computes amount or amountFromItems from itemList; both hold what was
	 * received.
	 */
	@Expose
	private Integer amountFromItems;
	@Expose
	private Integer glOriginCd;
	@Expose
	private String transacteeName;
	/**
	 * The list is stored and returned as the same reference with no copy, so changes made through
	 * getItemList alter this transaction; it is null, not empty, until set or parsed.
	 */
	@Expose
	private List<Item> itemList;
	@Expose
	private Boolean mailOrderTransaction;
	@Expose
	private Boolean primaryAccountHolder;
	@Expose
	private Boolean isNoTransaction;
	@Expose
	private Boolean isEmptyOrDummy;
	

	public Transaction()
	{
	  // Gson calls a declared no-arg constructor when one exists, so both flags stay FALSE for
	  // parsed objects whose JSON omits them, while other Boolean fields such as pending start
	  // null.
	  isNoTransaction = isEmptyOrDummy = Boolean.FALSE;
	}

	
	public String getAchStatus() {
		return achStatus;
	}

	public Double getAmount() {
		return amount;
	}

	public Integer getAmountFromItems() {
		return amountFromItems;
	}

	public Integer getAuthSeqNo() {
		return authSeqNo;
	}

	public String getCategory() {
		return category;
	}

	public Boolean getCharge() {
		return charge;
	}

	public String getCheckingAccNo() {
		return checkingAccNo;
	}

	public String getCheckingEndingIn() {
		return checkingEndingIn;
	}

	public Boolean getCredit() {
		return isCredit;
	}

	public Double getCurrencyConvertionFee() {
		return currencyConvertionFee;
	}

	public String getDescription() {
		return description;
	}
	
	public Boolean getEmptyOrDummy() {
		return isEmptyOrDummy;
	}

	public Date getEntryDate() {
		return entryDate;
	}

	public Integer getGlOriginCd() {
		return glOriginCd;
	}

	public Integer getGlTypeCode() {
		return glTypeCode;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public List<Item> getItemList() {
		return itemList;
	}

	public Location getLocation() {
		return location;
	}

	public Boolean getMailOrderTransaction() {
		return mailOrderTransaction;
	}

	
	public String getNickname() {
		return nickname;
	}

	public Boolean getNoTransaction() {
		return isNoTransaction;
	}

	public Integer getPlanOption() {
		return planOption;
	}

	public String getPoJobNo() {
		return poJobNo;
	}

	public Integer getPostSeqNo() {
		return postSeqNo;
	}

	
	public Double getPostage() {
		return postage;
	}

	
	public Date getPostedDate() {
		return postedDate;
	}

	
	public Integer getRewardsTotalPoints() {
		return rewardsTotalPoints;
	}

	
	public String getRoutingNo() {
		return routingNo;
	}

	public String getSourceId() {
		return sourceId;
	}

	public Double getTax() {
		return tax;
	}

	public Integer getTranCd() {
		return tranCd;
	}

	public Date getTranDate() {
		return tranDate;
	}

	public String getTransacteeName() {
		return transacteeName;
	}

	public Boolean isPayment() {
		return payment;
	}

	/**
	 * Returns the Boolean wrapper, which is null when the JSON had no pending value; compareTo
	 * reads it through Boolean.TRUE.equals so that null is never unboxed.
	 */
	public Boolean isPending() {
		return pending;
	}

	/**
	 * Can return null when setPrimaryAccountHolder was never called and the JSON lacked the field,
	 * even though the setter takes only a primitive boolean.
	 */
	public Boolean isPrimaryAccountHolder() {
		return primaryAccountHolder;
	}

	public void setAchStatus(String achStatus) {
		this.achStatus = achStatus;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setAmountFromItems(Integer amountFromItems) {
		this.amountFromItems = amountFromItems;
	}


	public void setAuthSeqNo(Integer authSeqNo) {
		this.authSeqNo = authSeqNo;
	}


	public void setCategory(String category) {
		this.category = category;
	}

	public void setCharge(Boolean charge) {
		this.charge = charge;
	}

	public void setCheckingAccNo(String checkingAccNo) {
		this.checkingAccNo = checkingAccNo;
	}

	public void setCheckingEndingIn(String checkingEndingIn) {
		this.checkingEndingIn = checkingEndingIn;
	}

	public void setCredit(Boolean isCredit) {
		this.isCredit = isCredit;
	}

	public void setCurrencyConvertionFee(Double currencyConvertionFee) {
		this.currencyConvertionFee = currencyConvertionFee;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEmptyOrDummy(Boolean isEmptyOrDummy) {
		this.isEmptyOrDummy = isEmptyOrDummy;
	}

	public void setEntryDate(Date entryDate) {
		this.entryDate = entryDate;
	}

	public void setGlOriginCd(Integer glOriginCd) {
		this.glOriginCd = glOriginCd;
	}

	public void setGlTypeCode(Integer glTypeCode) {
		this.glTypeCode = glTypeCode;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public void setItemList(List<Item> itemList) {
		this.itemList = itemList;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public void setMailOrderTransaction(Boolean mailOrderTransaction) {
		this.mailOrderTransaction = mailOrderTransaction;
	}


	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNoTransaction(Boolean isNoTransaction) {
		this.isNoTransaction = isNoTransaction;
	}

	public void setPayment(Boolean payment) {
		this.payment = payment;
	}

	public void setPending(Boolean pending) {
		this.pending = pending;
	}

	public void setPlanOption(Integer planOption) {
		this.planOption = planOption;
	}


	public void setPoJobNo(String poJobNo) {
		this.poJobNo = poJobNo;
	}

	public void setPostSeqNo(Integer postSeqNo) {
		this.postSeqNo = postSeqNo;
	}

	
	public void setPostage(Double postage) {
		this.postage = postage;
	}

	
	public void setPostedDate(Date postedDate) {
		this.postedDate = postedDate;
	}

	
	/**
	 * The primitive parameter is boxed on assignment, so this setter can store only TRUE or FALSE,
	 * never null.
	 */
	public void setPrimaryAccountHolder(boolean primaryAccountHolder) {
		this.primaryAccountHolder = primaryAccountHolder;
	}

	
	public void setRewardsTotalPoints(Integer rewardsTotalPoints) {
		this.rewardsTotalPoints = rewardsTotalPoints;
	}

	
	public void setRoutingNo(String routingNo) {
		this.routingNo = routingNo;
	}

	
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public void setTax(Double tax) {
		this.tax = tax;
	}

	public void setTranCd(Integer tranCd) {
		this.tranCd = tranCd;
	}

	public void setTranDate(Date tranDate) {
		this.tranDate = tranDate;
	}

	public void setTransacteeName(String transacteeName) {
		this.transacteeName = transacteeName;
	}
	
	// Pending transactions first, then newest transaction date first
	@Override
	public int compareTo(Transaction transaction) {
		// An unset pending counts as not pending, and an unset tranDate sorts after any set one.
		boolean thisPending = Boolean.TRUE.equals(this.isPending());
		// A null argument throws NullPointerException here, which the Comparable contract allows.
		boolean otherPending = Boolean.TRUE.equals(transaction.isPending());
		if (thisPending != otherPending) {
			// The arguments are reversed so that pending sorts first: if this is pending and the
			// other is not, Boolean.compare(false, true) is negative, which places this earlier.
			return Boolean.compare(otherPending, thisPending);
		} else {
			Date thisDate = this.getTranDate();
			Date otherDate = transaction.getTranDate();
			// Date.compareTo throws NullPointerException when either date is null, so that case is
			// settled here first.
			if (thisDate == null || otherDate == null) {
				// Two unset dates return 0, which leaves such transactions tied with each other.
				return thisDate == otherDate ? 0 : (thisDate == null ? 1 : -1);
			}
			// The reversed operands put the newest first: if this is dated one day after the
			// other, other.compareTo(this) is negative, so this sorts earlier. Date compares to
			// the millisecond, so times within one day are ordered too, and equal instants return
			// 0, which lets a stable sort such as Collections.sort keep their incoming order.
			return otherDate.compareTo(thisDate);
		}
	}	
	
}
