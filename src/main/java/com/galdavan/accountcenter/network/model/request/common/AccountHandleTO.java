/*
 * Account handle transfer object whose fields all carry @Expose, so a Gson configured to require
 * @Expose writes every one of them. Registration creates it through the one-argument constructor
 * from the parsed account number, and the other fields stay null until their setters are called.
 * Every field uses a wrapper type, so an unset value stays null instead of defaulting to zero or
 * false.
 */
package com.galdavan.accountcenter.network.model.request.common;

import ads.com.google.gson.annotations.Expose;

public class AccountHandleTO {

    /**
     * Only accountNo is set here. For example, Registration passes Long.parseLong("12345"), which
     * gives accountNo 12345 and leaves every other field null.
     */
    public AccountHandleTO(Long accountNo){
        this.accountNo = accountNo;
    }
    @Expose
    private Long accountNo;
    /**
     * Held as a Long, like accountNo, and has no constructor parameter, so only setAccountUrlName
     * fills it.
     */
    @Expose
    private Long accountUrlName;
    @Expose
    private Long authSeqNo;
    @Expose
    private String clientName;
    @Expose
    private Integer creditTermNo;
    @Expose
    private Integer cycleNo;
    @Expose
    private Integer division;
    @Expose
    private Integer oldDivision;
    @Expose
    private String rewardType;
    @Expose
    private String subAccNo;
    @Expose
    private Boolean subaccount;

    public Long getAccountNo() {
        return accountNo;
    }

    public Long getAccountUrlName() {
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

    /**
     * Setters assign without checks; passing null clears the field, and a Gson that skips nulls
     * then leaves it out of the JSON.
     */
    public void setAccountNo(Long accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountUrlName(Long accountUrlName) {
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
}
