/*
 * Holds a member's rewards summary: point balances, level and tier numbers, sales and earn
 * figures, descriptive messages, and three nested lists of monthly transactions, points
 * transactions and certificates. Most members are plain stored values, but
 * getAvailableCertificateList runs the certificate list through RewardsCertificateClassifier on
 * every call, so its result depends on whatever the list holds at that moment. The lists start
 * empty and the scalar fields start null, and setters replace values as given with no checks. Gson
 * fills the @Expose fields when it is configured to read only annotated ones.
 */
package com.galdavan.accountcenter.network.model.response.rewards.common;

import com.galdavan.accountcenter.ui.rewards.RewardsCertificateClassifier;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every field, including the nested lists and their elements. Each
 * element type, and any list passed to the setters, must therefore be Serializable for writeObject
 * to succeed.
 */
public class MosaicRewards implements Serializable {
    /**
     * Every numeric field here is a boxed Integer, so an absent key leaves null and unboxing one,
     * for example in arithmetic, throws NullPointerException. When Gson reads a fractional value
     * such as 12.5 it fails instead of truncating.
     */
    @Expose
    private Integer amountEarned;
    /**
     * currencyType, displayPointsInd and the description fields are kept as raw strings, and
     * nothing here checks the values set.
     */
    @Expose
    private String currencyType;
    @Expose
    private Integer currentAdjustedPoints;
    @Expose
    private Integer currentBasePoints;
    @Expose
    private Integer currentBonusPoints;
    @Expose
    private Integer currentEarnTier;
    @Expose
    private Integer currentGiftCardValue;
    @Expose
    private Integer currentHeldReward;
    @Expose
    private String currentLevelDescription;
    /**
     * currentLevelNo and nextLevelNo are stored independently, and nothing here checks that the
     * next level follows the current one.
     */
    @Expose
    private Integer currentLevelNo;
    @Expose
    private Integer currentMonthsEarnFactor;
    @Expose
    private Integer currentMonthsReward;
    @Expose
    private Integer currentNetClientSales;
    @Expose
    private Integer currentPercentRewards;
    @Expose
    private Integer currentTotalPointsAvailable;
    @Expose
    private String currentVipMsgDescription;
    @Expose
    private String displayPointsInd;
    /**
     * A Boolean wrapper has three states: true, false, or null when the key is absent. A test like
     * if (getDisplayRewardsError()) therefore throws on a missing key, while
     * Boolean.TRUE.equals(...) treats null as false.
     */
    @Expose
    private Boolean displayRewardsError;
    @Expose
    private Integer lfflEarnFactor;
    @Expose
    private Integer lfflNetSls1Amt;
    @Expose
    private Integer lfflNetSls2Amt;
    /**
     * Starts as an empty ArrayList so the getter returns an empty list rather than null when the
     * data has no such key. Gson runs this initializer because the class has an implicit
     * no-argument constructor, but an explicit null in the data still replaces it.
     */
    @Expose
    private List<MonthlyRewardsTransaction> monthlyRewardsTransactionList = new ArrayList<>();
    @Expose
    private Integer nextExpHeldReward;
    /**
     * Kept as a String, like postDate, unlike the Date fields of the nested models, so no date
     * parsing or timezone handling happens for it.
     */
    @Expose
    private String nextExpHeldRewardDate;
    @Expose
    private String nextLevelDescription;
    @Expose
    private Integer nextLevelNo;
    @Expose
    private Integer nextRewardsAmount;
    @Expose
    private String nextVipMessageDescription;
    /**
     * Holds PointsRewardsTransaction items, each with its own nested RewardsPointItem list. Like
     * the other two lists, it starts empty.
     */
    @Expose
    private List<PointsRewardsTransaction> pointRewardsTransactionList = new ArrayList<>();
    @Expose
    private Integer pointsRequiredNextLevel;
    @Expose
    private Integer pointsRequiredNextReward;
    @Expose
    private Integer pointsToMaintainLevel;
    @Expose
    private String postDate;
    /**
     * Raw list of every certificate received. getAvailableCertificateList derives its subset from
     * this list, while getRewardsCertificateList returns it unfiltered.
     */
    @Expose
    private List<RewardsCertificate> rewardsCertificateList = new ArrayList<>();
    @Expose
    private String rewardsName;
    /**
     * Follows the same three-state Boolean rule as displayRewardsError, so it is null when absent.
     */
    @Expose
    private Boolean rewardsTransactionPopulated;
    @Expose
    private Integer spendRequiredNextLevel;
    @Expose
    private Integer totalPointsNextReward;
    /**
     * The points-to-next fields are stored separately and none is derived from
     * currentTotalPointsAvailable or any other field, so they agree only if the data sends
     * matching values.
     */
    @Expose
    private Integer totalPointsNextUpgrade;

    public Integer getAmountEarned() {
        return amountEarned;
    }

    /**
     * Builds a new RewardsCertificateClassifier over the current list on each call and returns its
     * getAvailable result, so nothing is cached. A setRewardsCertificateList call, or a change to
     * the list returned by getRewardsCertificateList, shows up on the next call, and repeated
     * calls repeat the classification work.
     */
    public List<RewardsCertificate> getAvailableCertificateList() {
        return new RewardsCertificateClassifier(rewardsCertificateList).getAvailable();
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public Integer getCurrentAdjustedPoints() {
        return currentAdjustedPoints;
    }

    public Integer getCurrentBasePoints() {
        return currentBasePoints;
    }

    public Integer getCurrentBonusPoints() {
        return currentBonusPoints;
    }

    public Integer getCurrentEarnTier() {
        return currentEarnTier;
    }

    public Integer getCurrentGiftCardValue() {
        return currentGiftCardValue;
    }

    public Integer getCurrentHeldReward() {
        return currentHeldReward;
    }

    public String getCurrentLevelDescription() {
        return currentLevelDescription;
    }

    public Integer getCurrentLevelNo() {
        return currentLevelNo;
    }

    public Integer getCurrentMonthsEarnFactor() {
        return currentMonthsEarnFactor;
    }

    public Integer getCurrentMonthsReward() {
        return currentMonthsReward;
    }

    public Integer getCurrentNetClientSales() {
        return currentNetClientSales;
    }

    public Integer getCurrentPercentRewards() {
        return currentPercentRewards;
    }

    public Integer getCurrentTotalPointsAvailable() {
        return currentTotalPointsAvailable;
    }

    public String getCurrentVipMsgDescription() {
        return currentVipMsgDescription;
    }

    public String getDisplayPointsInd() {
        return displayPointsInd;
    }

    public Boolean getDisplayRewardsError() {
        return displayRewardsError;
    }

    public Integer getLfflEarnFactor() {
        return lfflEarnFactor;
    }

    public Integer getLfflNetSls1Amt() {
        return lfflNetSls1Amt;
    }

    public Integer getLfflNetSls2Amt() {
        return lfflNetSls2Amt;
    }

    /**
     * Returns the live list rather than a copy, so adding to or clearing the result changes this
     * object's state. The same holds for the other two list getters.
     */
    public List<MonthlyRewardsTransaction> getMonthlyRewardsTransactionList() {
        return monthlyRewardsTransactionList;
    }

    public Integer getNextExpHeldReward() {
        return nextExpHeldReward;
    }

    public String getNextExpHeldRewardDate() {
        return nextExpHeldRewardDate;
    }

    public String getNextLevelDescription() {
        return nextLevelDescription;
    }

    public Integer getNextLevelNo() {
        return nextLevelNo;
    }

    public Integer getNextRewardsAmount() {
        return nextRewardsAmount;
    }

    public String getNextVipMessageDescription() {
        return nextVipMessageDescription;
    }

    public List<PointsRewardsTransaction> getPointRewardsTransactionList() {
        return pointRewardsTransactionList;
    }

    public Integer getPointsRequiredNextLevel() {
        return pointsRequiredNextLevel;
    }

    public Integer getPointsRequiredNextReward() {
        return pointsRequiredNextReward;
    }

    public Integer getPointsToMaintainLevel() {
        return pointsToMaintainLevel;
    }

    public String getPostDate() {
        return postDate;
    }

    /**
     * Returns every certificate stored, unfiltered; this is the same list the classifier reads in
     * getAvailableCertificateList.
     */
    public List<RewardsCertificate> getRewardsCertificateList() {
        return rewardsCertificateList;
    }

    public String getRewardsName() {
        return rewardsName;
    }

    public Boolean getRewardsTransactionPopulated() {
        return rewardsTransactionPopulated;
    }

    public Integer getSpendRequiredNextLevel() {
        return spendRequiredNextLevel;
    }

    public Integer getTotalPointsNextReward() {
        return totalPointsNextReward;
    }

    public Integer getTotalPointsNextUpgrade() {
        return totalPointsNextUpgrade;
    }

    public void setAmountEarned(Integer amountEarned) {
        this.amountEarned = amountEarned;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setCurrentAdjustedPoints(Integer currentAdjustedPoints) {
        this.currentAdjustedPoints = currentAdjustedPoints;
    }

    public void setCurrentBasePoints(Integer currentBasePoints) {
        this.currentBasePoints = currentBasePoints;
    }

    public void setCurrentBonusPoints(Integer currentBonusPoints) {
        this.currentBonusPoints = currentBonusPoints;
    }

    public void setCurrentEarnTier(Integer currentEarnTier) {
        this.currentEarnTier = currentEarnTier;
    }

    public void setCurrentGiftCardValue(Integer currentGiftCardValue) {
        this.currentGiftCardValue = currentGiftCardValue;
    }

    public void setCurrentHeldReward(Integer currentHeldReward) {
        this.currentHeldReward = currentHeldReward;
    }

    public void setCurrentLevelDescription(String currentLevelDescription) {
        this.currentLevelDescription = currentLevelDescription;
    }

    public void setCurrentLevelNo(Integer currentLevelNo) {
        this.currentLevelNo = currentLevelNo;
    }

    public void setCurrentMonthsEarnFactor(Integer currentMonthsEarnFactor) {
        this.currentMonthsEarnFactor = currentMonthsEarnFactor;
    }

    public void setCurrentMonthsReward(Integer currentMonthsReward) {
        this.currentMonthsReward = currentMonthsReward;
    }

    public void setCurrentNetClientSales(Integer currentNetClientSales) {
        this.currentNetClientSales = currentNetClientSales;
    }

    public void setCurrentPercentRewards(Integer currentPercentRewards) {
        this.currentPercentRewards = currentPercentRewards;
    }

    public void setCurrentTotalPointsAvailable(Integer currentTotalPointsAvailable) {
        this.currentTotalPointsAvailable = currentTotalPointsAvailable;
    }

    public void setCurrentVipMsgDescription(String currentVipMsgDescription) {
        this.currentVipMsgDescription = currentVipMsgDescription;
    }

    public void setDisplayPointsInd(String displayPointsInd) {
        this.displayPointsInd = displayPointsInd;
    }

    public void setDisplayRewardsError(Boolean displayRewardsError) {
        this.displayRewardsError = displayRewardsError;
    }

    public void setLfflEarnFactor(Integer lfflEarnFactor) {
        this.lfflEarnFactor = lfflEarnFactor;
    }

    public void setLfflNetSls1Amt(Integer lfflNetSls1Amt) {
        this.lfflNetSls1Amt = lfflNetSls1Amt;
    }

    public void setLfflNetSls2Amt(Integer lfflNetSls2Amt) {
        this.lfflNetSls2Amt = lfflNetSls2Amt;
    }

    /**
     * Replaces the list reference as given without copying it, so later changes the caller makes
     * to its list are seen here. Passing null removes the empty-list default.
     */
    public void setMonthlyRewardsTransactionList(List<MonthlyRewardsTransaction> monthlyRewardsTransactionList) {
        this.monthlyRewardsTransactionList = monthlyRewardsTransactionList;
    }

    public void setNextExpHeldReward(Integer nextExpHeldReward) {
        this.nextExpHeldReward = nextExpHeldReward;
    }

    public void setNextExpHeldRewardDate(String nextExpHeldRewardDate) {
        this.nextExpHeldRewardDate = nextExpHeldRewardDate;
    }

    public void setNextLevelDescription(String nextLevelDescription) {
        this.nextLevelDescription = nextLevelDescription;
    }

    public void setNextLevelNo(Integer nextLevelNo) {
        this.nextLevelNo = nextLevelNo;
    }

    public void setNextRewardsAmount(Integer nextRewardsAmount) {
        this.nextRewardsAmount = nextRewardsAmount;
    }

    public void setNextVipMessageDescription(String nextVipMessageDescription) {
        this.nextVipMessageDescription = nextVipMessageDescription;
    }

    public void setPointRewardsTransactionList(List<PointsRewardsTransaction> pointRewardsTransactionList) {
        this.pointRewardsTransactionList = pointRewardsTransactionList;
    }

    public void setPointsRequiredNextLevel(Integer pointsRequiredNextLevel) {
        this.pointsRequiredNextLevel = pointsRequiredNextLevel;
    }

    public void setPointsRequiredNextReward(Integer pointsRequiredNextReward) {
        this.pointsRequiredNextReward = pointsRequiredNextReward;
    }

    public void setPointsToMaintainLevel(Integer pointsToMaintainLevel) {
        this.pointsToMaintainLevel = pointsToMaintainLevel;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    /**
     * Changing this list changes what getAvailableCertificateList returns next time, since that
     * method classifies the list on every call. A null set here is passed straight to the
     * classifier.
     */
    public void setRewardsCertificateList(List<RewardsCertificate> rewardsCertificateList) {
        this.rewardsCertificateList = rewardsCertificateList;
    }

    public void setRewardsName(String rewardsName) {
        this.rewardsName = rewardsName;
    }

    public void setRewardsTransactionPopulated(Boolean rewardsTransactionPopulated) {
        this.rewardsTransactionPopulated = rewardsTransactionPopulated;
    }

    public void setSpendRequiredNextLevel(Integer spendRequiredNextLevel) {
        this.spendRequiredNextLevel = spendRequiredNextLevel;
    }

    public void setTotalPointsNextReward(Integer totalPointsNextReward) {
        this.totalPointsNextReward = totalPointsNextReward;
    }

    public void setTotalPointsNextUpgrade(Integer totalPointsNextUpgrade) {
        this.totalPointsNextUpgrade = totalPointsNextUpgrade;
    }
}
