/*
 * Holds one month's reward figures as seven boxed integers, each with a plain getter and setter
 * and no arithmetic linking them. MosaicRewards keeps a list of these, and the @Expose marks let
 * Gson include the fields when it is set to skip unannotated ones.
 */
package com.galdavan.accountcenter.network.model.response.rewards.common;

import ads.com.google.gson.annotations.Expose;

public class MonthlyRewardsTransaction {
    /**
     * Every field is an Integer, so an absent key leaves null. When Gson reads a value, 12.0
     * becomes 12 but a fractional value such as 12.5 fails to parse instead of being truncated.
     */
    @Expose
    private Integer earnedRewards;
    @Expose
    private Integer earningFactor;
    @Expose
    private Integer earningTier;
    @Expose
    private Integer expiredRewards;
    @Expose
    private Integer mailedRewards;
    @Expose
    private Integer netClientSales;
    @Expose
    private Integer pendingRewards;

    public Integer getEarnedRewards() {
        return earnedRewards;
    }

    public Integer getEarningFactor() {
        return earningFactor;
    }

    public Integer getEarningTier() {
        return earningTier;
    }

    public Integer getExpiredRewards() {
        return expiredRewards;
    }

    public Integer getMailedRewards() {
        return mailedRewards;
    }

    public Integer getNetClientSales() {
        return netClientSales;
    }

    public Integer getPendingRewards() {
        return pendingRewards;
    }

    public void setEarnedRewards(Integer earnedRewards) {
        this.earnedRewards = earnedRewards;
    }

    public void setEarningFactor(Integer earningFactor) {
        this.earningFactor = earningFactor;
    }

    public void setEarningTier(Integer earningTier) {
        this.earningTier = earningTier;
    }

    public void setExpiredRewards(Integer expiredRewards) {
        this.expiredRewards = expiredRewards;
    }

    public void setMailedRewards(Integer mailedRewards) {
        this.mailedRewards = mailedRewards;
    }

    public void setNetClientSales(Integer netClientSales) {
        this.netClientSales = netClientSales;
    }

    public void setPendingRewards(Integer pendingRewards) {
        this.pendingRewards = pendingRewards;
    }
}
