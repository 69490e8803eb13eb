/*
 * Holds the rewards and points section of a network response as a Serializable bean annotated for
 * Gson, read through getters and built through setters or chainable with-methods. Each field
 * carries @Expose, so it is still read and written when Gson is set to skip fields without that
 * annotation. Numeric and flag fields use boxed types, so a value missing from the payload stays
 * null instead of becoming 0 or false. Three point counts live inside NullableInteger holders
 * created with the object: their getters unwrap the holder, and their setters write into it rather
 * than replacing it.
 */
package com.galdavan.accountcenter.network.model.response.common;

import com.galdavan.accountcenter.utility.NullableInteger;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes the three NullableInteger holders, so that class
 * must itself be Serializable or writeObject throws NotSerializableException.
 */
public class MosaicRewards implements Serializable {
    /**
     * Kept as a Double, so amounts parsed from JSON carry binary floating-point precision; round
     * before showing them or compare with a tolerance rather than testing exact equality.
     */
    @Expose
    private Double amountEarned;

    /**
     * Boxed so an absent value stays null; unboxing it into an int, for example in arithmetic,
     * then throws NullPointerException, as with every Integer field here.
     */
    @Expose
    private Integer basePoints;

    /**
     * Stored exactly as received; this class does not validate or map it.
     */
    @Expose
    private String currencyType;

    /**
     * currentAdjustedPoints, currentBasePoints and currentBonusPoints are kept side by side with
     * no code here summing or cross-checking them, so this class enforces no relation among the
     * three.
     */
    @Expose
    private Integer currentAdjustedPoints;

    @Expose
    private Integer currentBasePoints;

    @Expose
    private Integer currentBonusPoints;

    /**
     * A Double although the level numbers nearby are Integers, so a whole value comes back as 2.0
     * and Double.valueOf(2.0).equals(2) is false; compare through intValue() or a tolerance.
     */
    @Expose
    private Double currentEarnTier;

    @Expose
    private Double currentHeldReward;

    @Expose
    private String currentLevelDescription;

    /**
     * Paired with nextLevelNo further down; this class keeps no rule that the next level exceeds
     * the current one.
     */
    @Expose
    private Integer currentLevelNo;

    @Expose
    private Integer currentMonthsEarnFactor;

    @Expose
    private Double currentMonthsReward;

    @Expose
    private Double currentNetClientSales;

    /**
     * Held in a NullableInteger created with each object, so its getter and setter can call into
     * the holder without a null check; the holder instance stays the same while its value changes.
     */
    @Expose
    private NullableInteger currentTotalPointsAvailable = new NullableInteger();

    @Expose
    private String currentVipMsgDescription;

    /**
     * An indicator kept as text rather than a Boolean; callers interpret its value themselves, and
     * it is null when the payload has no such key.
     */
    @Expose
    private String displayPointsInd;

    /**
     * lfflEarnFactor is an Integer while the two lfflNetSls amounts below are Doubles, so mixing
     * them in arithmetic promotes the result to double.
     */
    @Expose
    private Integer lfflEarnFactor;

    @Expose
    private Double lfflNetSls1Amt;

    @Expose
    private Double lfflNetSls2Amt;

    /**
     * An Integer, unlike the Double currentHeldReward, so a JSON number with a fractional part
     * cannot be read into it and makes the Gson parse fail.
     */
    @Expose
    private Integer nextExpHeldReward;

    /**
     * A date carried as unparsed text; no format is enforced here, so readers must parse it
     * themselves and allow for null.
     */
    @Expose
    private String nextExpHeldRewardDate;

    @Expose
    private String nextLevelDescription;

    @Expose
    private Integer nextLevelNo;

    @Expose
    private Double nextRewardsAmount;

    @Expose
    private String nextVipMessageDescription;

    /**
     * Second NullableInteger holder, handled the same way as currentTotalPointsAvailable: created
     * up front, read through getInteger and written through setInteger.
     */
    @Expose
    private NullableInteger pointsRequiredNextLevel = new NullableInteger();

    /**
     * Unlike the holder above, a plain Integer assigned directly, so setting it replaces the
     * reference.
     */
    @Expose
    private Integer pointsRequiredNextReward;

    /**
     * Third NullableInteger holder, created with the object and updated in place.
     */
    @Expose
    private NullableInteger pointsToMaintainLevel = new NullableInteger();

    @Expose
    private String rewardsName;

    /**
     * Boxed Boolean with three states, true, false, or null when absent; code testing it in an if
     * must guard against null first.
     */
    @Expose
    private Boolean rewardsTransactionPopulated;

    /**
     * Whole numbers only; a fractional amount in the payload cannot be read into this Integer.
     */
    @Expose
    private Integer spendRequiredNextLevel;

    /**
     * totalPoints, totalPointsNextReward and totalPointsNextUpgrade are separate values; none is
     * derived from the point fields above.
     */
    @Expose
    private Integer totalPoints;

    @Expose
    private Integer totalPointsNextReward;

    @Expose
    private Integer totalPointsNextUpgrade;

    public Double getAmountEarned() {
        return amountEarned;
    }

    public Integer getBasePoints() {
        return basePoints;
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

    public Double getCurrentEarnTier() {
        return currentEarnTier;
    }

    public Double getCurrentHeldReward() {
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

    public Double getCurrentMonthsReward() {
        return currentMonthsReward;
    }

    public Double getCurrentNetClientSales() {
        return currentNetClientSales;
    }

    /**
     * Unwraps the holder and returns its current Integer, possibly null; no getter in this class
     * hands out the NullableInteger object itself.
     */
    public Integer getCurrentTotalPointsAvailable() {
        return currentTotalPointsAvailable.getInteger();
    }

    public String getCurrentVipMsgDescription() {
        return currentVipMsgDescription;
    }

    public String getDisplayPointsInd() {
        return displayPointsInd;
    }

    public Integer getLfflEarnFactor() {
        return lfflEarnFactor;
    }

    public Double getLfflNetSls1Amt() {
        return lfflNetSls1Amt;
    }

    public Double getLfflNetSls2Amt() {
        return lfflNetSls2Amt;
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

    public Double getNextRewardsAmount() {
        return nextRewardsAmount;
    }

    public String getNextVipMessageDescription() {
        return nextVipMessageDescription;
    }

    /**
     * Returns the holder's content, not the holder, like getCurrentTotalPointsAvailable.
     */
    public Integer getPointsRequiredNextLevel() {
        return pointsRequiredNextLevel.getInteger();
    }

    public Integer getPointsRequiredNextReward() {
        return pointsRequiredNextReward;
    }

    /**
     * Same unwrapping as the other two holder-backed getters.
     */
    public Integer getPointsToMaintainLevel() {
        return pointsToMaintainLevel.getInteger();
    }

    public String getRewardsName() {
        return rewardsName;
    }

    /**
     * Returns the boxed value; Boolean.TRUE.equals(getRewardsTransactionPopulated()) treats null
     * as false, while using the result directly in a condition throws on null.
     */
    public Boolean getRewardsTransactionPopulated() {
        return rewardsTransactionPopulated;
    }

    public Integer getSpendRequiredNextLevel() {
        return spendRequiredNextLevel;
    }

    public Integer getTotalPoints() {
        return totalPoints;
    }

    public Integer getTotalPointsNextReward() {
        return totalPointsNextReward;
    }

    public Integer getTotalPointsNextUpgrade() {
        return totalPointsNextUpgrade;
    }

    public void setAmountEarned(Double amountEarned) {
        this.amountEarned = amountEarned;
    }

    public void setBasePoints(Integer basePoints) {
        this.basePoints = basePoints;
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

    public void setCurrentEarnTier(Double currentEarnTier) {
        this.currentEarnTier = currentEarnTier;
    }

    public void setCurrentHeldReward(Double currentHeldReward) {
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

    public void setCurrentMonthsReward(Double currentMonthsReward) {
        this.currentMonthsReward = currentMonthsReward;
    }

    public void setCurrentNetClientSales(Double currentNetClientSales) {
        this.currentNetClientSales = currentNetClientSales;
    }

    /**
     * Writes into the existing holder with setInteger instead of assigning a new NullableInteger,
     * so the holder keeps its identity and only its content changes.
     */
    public void setCurrentTotalPointsAvailable(Integer integer) {
        currentTotalPointsAvailable.setInteger(integer);
    }

    public void setCurrentVipMsgDescription(String currentVipMsgDescription) {
        this.currentVipMsgDescription = currentVipMsgDescription;
    }

    public void setDisplayPointsInd(String displayPointsInd) {
        this.displayPointsInd = displayPointsInd;
    }

    public void setLfflEarnFactor(Integer lfflEarnFactor) {
        this.lfflEarnFactor = lfflEarnFactor;
    }

    public void setLfflNetSls1Amt(Double lfflNetSls1Amt) {
        this.lfflNetSls1Amt = lfflNetSls1Amt;
    }

    public void setLfflNetSls2Amt(Double lfflNetSls2Amt) {
        this.lfflNetSls2Amt = lfflNetSls2Amt;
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

    public void setNextRewardsAmount(Double nextRewardsAmount) {
        this.nextRewardsAmount = nextRewardsAmount;
    }

    public void setNextVipMessageDescription(String nextVipMessageDescription) {
        this.nextVipMessageDescription = nextVipMessageDescription;
    }

    /**
     * Updates the holder in place, as setCurrentTotalPointsAvailable does.
     */
    public void setPointsRequiredNextLevel(Integer integer) {
        pointsRequiredNextLevel.setInteger(integer);
    }

    public void setPointsRequiredNextReward(Integer pointsRequiredNextReward) {
        this.pointsRequiredNextReward = pointsRequiredNextReward;
    }

    /**
     * Also updates the existing holder rather than replacing it.
     */
    public void setPointsToMaintainLevel(Integer integer) {
        pointsToMaintainLevel.setInteger(integer);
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

    public void setTotalPoints(Integer totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setTotalPointsNextReward(Integer totalPointsNextReward) {
        this.totalPointsNextReward = totalPointsNextReward;
    }

    public void setTotalPointsNextUpgrade(Integer totalPointsNextUpgrade) {
        this.totalPointsNextUpgrade = totalPointsNextUpgrade;
    }

    /**
     * Fluent form of setCurrencyType that changes this object and returns it, so calls chain: new
     * MosaicRewards().withCurrencyType(c).withCurrentLevelNo(3) yields one object with both fields
     * set, and no copy is made.
     */
    public MosaicRewards withCurrencyType(String currencyType) {
        this.currencyType = currencyType;
        return this;
    }

    public MosaicRewards withCurrentAdjustedPoints(Integer currentAdjustedPoints) {
        this.currentAdjustedPoints = currentAdjustedPoints;
        return this;
    }

    public MosaicRewards withCurrentBasePoints(Integer currentBasePoints) {
        this.currentBasePoints = currentBasePoints;
        return this;
    }

    public MosaicRewards withCurrentBonusPoints(Integer currentBonusPoints) {
        this.currentBonusPoints = currentBonusPoints;
        return this;
    }

    public MosaicRewards withCurrentEarnTier(Double currentEarnTier) {
        this.currentEarnTier = currentEarnTier;
        return this;
    }

    public MosaicRewards withCurrentHeldReward(Double currentHeldReward) {
        this.currentHeldReward = currentHeldReward;
        return this;
    }

    public MosaicRewards withCurrentLevelDescription(String currentLevelDescription) {
        this.currentLevelDescription = currentLevelDescription;
        return this;
    }

    public MosaicRewards withCurrentLevelNo(Integer currentLevelNo) {
        this.currentLevelNo = currentLevelNo;
        return this;
    }

    public MosaicRewards withCurrentMonthsEarnFactor(Integer currentMonthsEarnFactor) {
        this.currentMonthsEarnFactor = currentMonthsEarnFactor;
        return this;
    }

    public MosaicRewards withCurrentMonthsReward(Double currentMonthsReward) {
        this.currentMonthsReward = currentMonthsReward;
        return this;
    }

    public MosaicRewards withCurrentNetClientSales(Double currentNetClientSales) {
        this.currentNetClientSales = currentNetClientSales;
        return this;
    }

    /**
     * Writes through the holder like setCurrentTotalPointsAvailable, then returns this so the
     * chain can continue.
     */
    public MosaicRewards withCurrentTotalPointsAvailable(Integer integer) {
        currentTotalPointsAvailable.setInteger(integer);
        return this;
    }

    public MosaicRewards withCurrentVipMsgDescription(String currentVipMsgDescription) {
        this.currentVipMsgDescription = currentVipMsgDescription;
        return this;
    }

    public MosaicRewards withDisplayPointsInd(String displayPointsInd) {
        this.displayPointsInd = displayPointsInd;
        return this;
    }

    public MosaicRewards withLfflEarnFactor(Integer lfflEarnFactor) {
        this.lfflEarnFactor = lfflEarnFactor;
        return this;
    }

    public MosaicRewards withLfflNetSls1Amt(Double lfflNetSls1Amt) {
        this.lfflNetSls1Amt = lfflNetSls1Amt;
        return this;
    }

    public MosaicRewards withLfflNetSls2Amt(Double lfflNetSls2Amt) {
        this.lfflNetSls2Amt = lfflNetSls2Amt;
        return this;
    }

    public MosaicRewards withNextExpHeldReward(Integer nextExpHeldReward) {
        this.nextExpHeldReward = nextExpHeldReward;
        return this;
    }

    public MosaicRewards withNextExpHeldRewardDate(String nextExpHeldRewardDate) {
        this.nextExpHeldRewardDate = nextExpHeldRewardDate;
        return this;
    }

    public MosaicRewards withNextLevelDescription(String nextLevelDescription) {
        this.nextLevelDescription = nextLevelDescription;
        return this;
    }

    public MosaicRewards withNextLevelNo(Integer nextLevelNo) {
        this.nextLevelNo = nextLevelNo;
        return this;
    }

    public MosaicRewards withNextRewardsAmount(Double nextRewardsAmount) {
        this.nextRewardsAmount = nextRewardsAmount;
        return this;
    }

    public MosaicRewards withNextVipMessageDescription(String nextVipMessageDescription) {
        this.nextVipMessageDescription = nextVipMessageDescription;
        return this;
    }

    /**
     * Holder-backed like withCurrentTotalPointsAvailable: setInteger on the existing object, then
     * this.
     */
    public MosaicRewards withPointsRequiredNextLevel(Integer integer) {
        pointsRequiredNextLevel.setInteger(integer);
        return this;
    }

    public MosaicRewards withPointsRequiredNextReward(Integer pointsRequiredNextReward) {
        this.pointsRequiredNextReward = pointsRequiredNextReward;
        return this;
    }

    /**
     * Same in-place holder update followed by returning this.
     */
    public MosaicRewards withPointsToMaintainLevel(Integer integer) {
        pointsToMaintainLevel.setInteger(integer);
        return this;
    }

    public MosaicRewards withRewardsName(String rewardsName) {
        this.rewardsName = rewardsName;
        return this;
    }

    public MosaicRewards withRewardsTransactionPopulated(Boolean rewardsTransactionPopulated) {
        this.rewardsTransactionPopulated = rewardsTransactionPopulated;
        return this;
    }

    public MosaicRewards withSpendRequiredNextLevel(Integer spendRequiredNextLevel) {
        this.spendRequiredNextLevel = spendRequiredNextLevel;
        return this;
    }

    public MosaicRewards withTotalPointsNextReward(Integer totalPointsNextReward) {
        this.totalPointsNextReward = totalPointsNextReward;
        return this;
    }

    public MosaicRewards withTotalPointsNextUpgrade(Integer totalPointsNextUpgrade) {
        this.totalPointsNextUpgrade = totalPointsNextUpgrade;
        return this;
    }
}
