/*
 * Holds another account-handle shape, with subAccNo, oldDivision and authSeqNo fields, as a plain
 * mutable bean filled by Gson through its exposed fields or by setters.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

/**
 * Unlike AccountHandle, it does not implement Serializable, so Java serialization of any object
 * graph that reaches an instance fails with NotSerializableException.
 */
public class AccountHandleTO{

    @Expose private String accountNo;
    @Expose private String accountUrlName;
    /**
     * A Long here but an Integer in AuthBuyer, so matching the two with equals always fails; for
     * example, Long 3 against Integer 3 gives false. Compare with longValue() after null checks.
     */
    @Expose private Long authSeqNo;
    @Expose private String clientName;
    @Expose private Integer creditTermNo;
    @Expose private Integer cycleNo;
    @Expose private Integer division;
    @Expose private Integer oldDivision;
    @Expose private String rewardType;
    @Expose private String subAccNo;
    @Expose private Boolean subaccount;
    
    public String getAccountNo() {
        return accountNo;
    }
    
    public String getAccountUrlName() {
        return accountUrlName;
    }
	
    public Long getAuthSeqNo() {
        return authSeqNo;
    }
    
    public String getClientName() {
        return clientName;
    }
    
    public Integer getCreditTermNo() {
        return creditTermNo;
    }
    
    public Integer getCycleNo() {
        return cycleNo;
    }
    
    public Integer getDivision() {
        return division;
    }
    
    public Integer getOldDivision() {
        return oldDivision;
    }
    
    public String getRewardType() {
        return rewardType;
    }
    
    public String getSubAccNo() {
        return subAccNo;
    }
    
    public Boolean getSubaccount() {
		return subaccount;
	}
    
    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
    
    public void setAccountUrlName(String accountUrlName) {
        this.accountUrlName = accountUrlName;
    }
    
    public void setAuthSeqNo(Long authSeqNo) {
        this.authSeqNo = authSeqNo;
    }
    
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }
    
    public void setCreditTermNo(Integer creditTermNo) {
        this.creditTermNo = creditTermNo;
    }
    
    public void setCycleNo(Integer cycleNo) {
        this.cycleNo = cycleNo;
    }
    
    public void setDivision(Integer division) {
        this.division = division;
    }
    
    public void setOldDivision(Integer oldDivision) {
        this.oldDivision = oldDivision;
    }
    
    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }
    
    public void setSubAccNo(String subAccNo) {
        this.subAccNo = subAccNo;
    }
    
    public void setSubaccount(Boolean subaccount) {
		this.subaccount = subaccount;
	}
    
    /**
     * This is the only with* method on the class; it sets division and returns this same instance,
     * so the other fields must be set through their setters.
     */
    public AccountHandleTO withDivision(Integer division) {
        this.division = division;
        return this;
    }
}
