/*
 * Holds one points transaction: its dates, eligible and gross amounts, identifiers, location and a
 * nested list of RewardsPointItem entries. MosaicRewards keeps a list of these, and each one
 * carries its own per-item breakdown through the rewardsPointList accessors. Fields are stored and
 * returned as given, and no total is computed from the nested list.
 */
package com.galdavan.accountcenter.network.model.response.rewards.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PointsRewardsTransaction implements Serializable {
    @Expose
    private Date effectivePostDate;
    /**
     * Both amounts are boxed Float, so they are null when absent and keep only single precision;
     * for example, 19.99 is stored as about 19.98999977.
     */
    @Expose
    private Float eligibleAmount;
    @Expose
    private Integer epsilonTransactionId;
    @Expose
    private Float grossAmount;
    @Expose
    private String location;
    @Expose
    private Integer planOption;
    @Expose
    private Integer postSeqNo;
    /**
     * Starts as an empty list, so an object whose data lacks the key returns an empty list rather
     * than null. A setter call or an explicit null can still make it null, and the getter returns
     * the live list, not a copy.
     */
    @Expose
    private List<RewardsPointItem> rewardsPointList = new ArrayList<>();
    @Expose
    private Integer totalPoints;
    @Expose
    private Integer tranId;
    @Expose
    private String transactionDate;
    @Expose
    private String transactionType;

    public Date getEffectivePostDate() {
        return effectivePostDate;
    }

    public Float getEligibleAmount() {
        return eligibleAmount;
    }

    public Integer getEpsilonTransactionId() {
        return epsilonTransactionId;
    }

    public Float getGrossAmount() {
        return grossAmount;
    }

    public String getLocation() {
        return location;
    }

    public Integer getPlanOption() {
        return planOption;
    }

    public Integer getPostSeqNo() {
        return postSeqNo;
    }

    public List<RewardsPointItem> getRewardsPointList() {
        return rewardsPointList;
    }

    public Integer getTotalPoints() {
        return totalPoints;
    }

    public Integer getTranId() {
        return tranId;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setEffectivePostDate(Date effectivePostDate) {
        this.effectivePostDate = effectivePostDate;
    }

    public void setEligibleAmount(Float eligibleAmount) {
        this.eligibleAmount = eligibleAmount;
    }

    public void setEpsilonTransactionId(Integer epsilonTransactionId) {
        this.epsilonTransactionId = epsilonTransactionId;
    }

    public void setGrossAmount(Float grossAmount) {
        this.grossAmount = grossAmount;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPlanOption(Integer planOption) {
        this.planOption = planOption;
    }

    public void setPostSeqNo(Integer postSeqNo) {
        this.postSeqNo = postSeqNo;
    }

    public void setRewardsPointList(List<RewardsPointItem> rewardsPointList) {
        this.rewardsPointList = rewardsPointList;
    }

    public void setTotalPoints(Integer totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setTranId(Integer tranId) {
        this.tranId = tranId;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

}
