/*
 * Identifies an account and carries its attributes as one mutable bean, filled by Gson through the
 * exposed fields or by setters and chainable with* methods that return this. The numeric and flag
 * fields are boxed types, so any value missing from the response reads as null rather than zero or
 * false.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AccountHandle implements Serializable {

	/**
	 * A Long while the other numeric fields are Integer, so values above 2147483647 fit here but
	 * not in those fields.
	 */
	@Expose private Long accountId;
	@Expose private String accountNo;
	@Expose private String accountUrlName;
	@Expose private String channel;
	@Expose private String clientName;
	@Expose private Integer creditTermNo;
	@Expose private Integer csprmLevelIssue;
	@Expose private Integer cycleNo;
	@Expose private String deviceID;
	@Expose private Integer division;
	@Expose private Integer globalId;
	@Expose private Integer logo;
	/**
	 * Kept as the raw string from the response and never parsed or validated here, so callers that
	 * need a date must parse it themselves.
	 */
	@Expose private String openDate;
	@Expose private String portfolio;
	@Expose private String rewardType;
	/**
	 * Boxed Boolean that is null when absent, so if (handle.getSubaccount()) throws
	 * NullPointerException, while Boolean.TRUE.equals(handle.getSubaccount()) treats null as
	 * false.
	 */
	@Expose private Boolean subaccount;
	/**
	 * username and csprmLevelIssue have setters but no with* methods, so a builder chain must call
	 * those setters separately on the result.
	 */
	@Expose private String username;
	
	public Long getAccountId() {
        return accountId;
    }
	
	public String getAccountNo() {
		return accountNo;
	}
	
	public String getAccountUrlName() {
		return accountUrlName;
	}
	
	public String getChannel() {
		return channel;
	}
	
	public String getClientName() {
		return clientName;
	}
	
	public Integer getCreditTermNo() {
		return creditTermNo;
	}
	
	public Integer getCsprmLevelIssue() {
	    return csprmLevelIssue;
	}
	
	public Integer getCycleNo() {
		return cycleNo;
	}
	
	public String getDeviceID() {
		return deviceID;
	}
	
	public Integer getDivision() {
		return division;
	}
	
	public Integer getGlobalId() {
		return globalId;
	}
	
	public Integer getLogo() {
		return logo;
	}
	
	public String getOpenDate() {
        return openDate;
    }
	
	public String getPortfolio() {
		return portfolio;
	}
	
	public String getRewardType() {
		return rewardType;
	}

	/**
	 * Returns the stored Boolean, which may be null; see the subaccount field for a test that
	 * tolerates null.
	 */
	public Boolean getSubaccount() {
		return subaccount;
	}
	
	public String getUsername() {
		return username;
	}
	
	public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }
	
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	
	public void setAccountUrlName(String accountUrlName) {
		this.accountUrlName = accountUrlName;
	}
	
	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	
	public void setCreditTermNo(Integer creditTermNo) {
		this.creditTermNo = creditTermNo;
	}
	
	public void setCsprmLevelIssue(Integer csprmLevelIssue) {
	    this.csprmLevelIssue = csprmLevelIssue;
	}
	
	public void setCycleNo(Integer cycleNo) {
		this.cycleNo = cycleNo;
	}
	
	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public void setDivision(Integer division) {
		this.division = division;
	}
	
	public void setGlobalId(Integer globalId) {
		this.globalId = globalId;
	}
	
	public void setLogo(Integer logo) {
		this.logo = logo;
	}
	
	public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

	public void setPortfolio(String portfolio) {
		this.portfolio = portfolio;
	}
	
	public void setRewardType(String rewardType) {
		this.rewardType = rewardType;
	}
	
	public void setSubaccount(Boolean subaccount) {
		this.subaccount = subaccount;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	/**
	 * Sets the field on this handle and returns the same instance, so new
	 * AccountHandle().withAccountId(1L).withAccountNo(n) fills one object without making a copy.
	 */
	public AccountHandle withAccountId(Long accountId) {
        this.accountId = accountId;
        return this;
    }

	public AccountHandle withAccountNo(String accountNo) {
		this.accountNo = accountNo;
		return this;
	}
	
	public AccountHandle withAccountUrlName(String accountUrlName) {
        this.accountUrlName = accountUrlName;
        return this;
    }
	
	public AccountHandle withChannel(String channel) {
		this.channel = channel;
		return this;
	}
	
	public AccountHandle withClientName(String clientName) {
		this.clientName = clientName;
		return this;
	}

	public AccountHandle withCreditTermNo(Integer creditTermNo) {
		this.creditTermNo = creditTermNo;
		return this;
	}

	public AccountHandle withCycleNo(Integer cycleNo) {
		this.cycleNo = cycleNo;
		return this;
	}
	
	public AccountHandle withDeviceID(String deviceID) {
		this.deviceID = deviceID;
		return this;
	}
	
	public AccountHandle withDivision(Integer division) {
		this.division = division;
		return this;
	}
	
	public AccountHandle withGlobalId(Integer globalId) {
		this.globalId = globalId;
		return this;
	}
	
	public AccountHandle withLogo(Integer logo) {
		this.logo = logo;
		return this;
	}
	
	public AccountHandle withOpenDate(String openDate) {
        this.openDate = openDate;
        return this;
    }

	public AccountHandle withPortfolio(String portfolio) {
		this.portfolio = portfolio;
		return this;
	}
	
	public AccountHandle withRewardType(String rewardType) {
		this.rewardType = rewardType;
		return this;
	}

	public AccountHandle withSubaccount(Boolean subaccount) {
		this.subaccount = subaccount;
		return this;
	}
}
