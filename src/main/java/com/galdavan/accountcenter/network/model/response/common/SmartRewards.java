/*
 * Holds reward point totals, current and next level numbers and descriptions, thresholds for the
 * next level and reward, and date and indicator strings read from a JSON response. Each of the 18
 * fields has a getter, a void setter and a with method that sets the same field and returns this,
 * so values can come from Gson on parse or from chained calls in code. The with methods change
 * this object rather than build a new one: new
 * SmartRewards().withRewardsName(n).withCurrentLevelNo(2) leaves both values on one instance.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SmartRewards implements Serializable 
{

	@Expose
	private	String	rewardsName;			
	@Expose
	private Integer   currentTotalPointsAvailable;	
	@Expose
	private String    currentVipMsgDescription;	
	@Expose
	private Integer   currentLevelNo;			
	@Expose
	private String    currentLevelDescription;		
	/**
	 * Dates here are Strings, kept as the response sent them; no parsing or format check happens
	 * in this class, unlike the Date fields of Transaction and SubAccount.
	 */
	@Expose
	private	String	 postDate;					
	@Expose
	private Integer   pointsRequiredNextReward;	
	@Expose
	private	String	nextVipMessageDescription;		
	/**
	 * nextLevelNo and currentLevelNo are separate values, and nothing requires the next to be the
	 * current one plus one.
	 */
	@Expose
    private Integer   nextLevelNo;
	@Expose
	private Integer   pointsRequiredNextLevel;
	@Expose
	private String    nextLevelDescription;	
	@Expose
	private String    nextExpHeldRewardDate;	
	/**
	 * Kept as a String rather than a Boolean, so it holds whatever text the response sends; no
	 * code here maps it to true or false.
	 */
	@Expose
	private	String	displayPointsInd;
	@Expose
	private	String  currencyType;
	/**
	 * The adjusted, base and bonus point fields are stored independently; no method sums base and
	 * bonus or checks them against currentTotalPointsAvailable.
	 */
	@Expose
	private	Integer	currentAdjustedPoints;
	@Expose
	private	Integer	currentBasePoints;
	@Expose
	private	Integer	currentBonusPoints;
	/**
	 * Held as an Integer like the point fields, so only whole numbers fit; a fractional value such
	 * as 12.5 in the JSON makes Gson's integer read fail.
	 */
	@Expose
	private	Integer	spendRequiredNextLevel;

	/**
	 * Getters return the stored wrapper or String unchanged; any may be null when the JSON omitted
	 * the field, so unbox the Integer ones only after a null check.
	 */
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

	public String getCurrentLevelDescription() {
		return currentLevelDescription;
	}

	public Integer getCurrentLevelNo() {
		return currentLevelNo;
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

	public String getNextExpHeldRewardDate() {
		return nextExpHeldRewardDate;
	}

	public String getNextLevelDescription() {
		return nextLevelDescription;
	}

	public Integer getNextLevelNo() {
		return nextLevelNo;
	}

	public String getNextVipMessageDescription() {
		return nextVipMessageDescription;
	}

	public Integer getPointsRequiredNextLevel() {
		return pointsRequiredNextLevel;
	}

	public Integer getPointsRequiredNextReward() {
		return pointsRequiredNextReward;
	}

	public String getPostDate() {
		return postDate;
	}

	public String getRewardsName() {
		return rewardsName;
	}

	public Integer getSpendRequiredNextLevel() {
		return spendRequiredNextLevel;
	}

	/**
	 * Setters and the with methods below write the same fields with no validation, so whichever
	 * form is called last decides the value.
	 */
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

	public void setCurrentLevelDescription(String currentLevelDescription) {
		this.currentLevelDescription = currentLevelDescription;
	}

	public void setCurrentLevelNo(Integer currentLevelNo) {
		this.currentLevelNo = currentLevelNo;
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

	public void setNextExpHeldRewardDate(String nextExpHeldRewardDate) {
		this.nextExpHeldRewardDate = nextExpHeldRewardDate;
	}

	public void setNextLevelDescription(String nextLevelDescription) {
		this.nextLevelDescription = nextLevelDescription;
	}

	public void setNextLevelNo(Integer nextLevelNo) {
		this.nextLevelNo = nextLevelNo;
	}

	public void setNextVipMessageDescription(String nextVipMessageDescription) {
		this.nextVipMessageDescription = nextVipMessageDescription;
	}

	public void setPointsRequiredNextLevel(Integer pointsRequiredNextLevel) {
		this.pointsRequiredNextLevel = pointsRequiredNextLevel;
	}

	public void setPointsRequiredNextReward(Integer pointsRequiredNextReward) {
		this.pointsRequiredNextReward = pointsRequiredNextReward;
	}

	public void setPostDate(String postDate) {
		this.postDate = postDate;
	}

	public void setRewardsName(String rewardsName) {
		this.rewardsName = rewardsName;
	}

	public void setSpendRequiredNextLevel(Integer spendRequiredNextLevel) {
		this.spendRequiredNextLevel = spendRequiredNextLevel;
	}
	
	/**
	 * Returns this, not a copy, so the result and the original are one object; a with call on a
	 * shared instance is seen by every holder of it.
	 */
	public SmartRewards withCurrencyType(String currencyType) {
		this.currencyType = currencyType;
		return this;
	}
	
	public SmartRewards withCurrentAdjustedPoints(Integer currentAdjustedPoints) {
		this.currentAdjustedPoints = currentAdjustedPoints;
		return this;
	}
	
	public SmartRewards withCurrentBasePoints(Integer currentBasePoints) {
		this.currentBasePoints = currentBasePoints;
		return this;
	}
	public SmartRewards withCurrentBonusPoints(Integer currentBonusPoints) {
		this.currentBonusPoints = currentBonusPoints;
		return this;
	}
	public SmartRewards withCurrentLevelDescription(String currentLevelDescription) {
		this.currentLevelDescription = currentLevelDescription;
		return this;
	}
	public SmartRewards withCurrentLevelNo(Integer currentLevelNo) {
		this.currentLevelNo = currentLevelNo;
		return this;
	}
	public SmartRewards withCurrentTotalPointsAvailable(Integer currentTotalPointsAvailable) {
		this.currentTotalPointsAvailable = currentTotalPointsAvailable;
		return this;
	}
	public SmartRewards withCurrentVipMsgDescription(String currentVipMsgDescription) {
		this.currentVipMsgDescription = currentVipMsgDescription;
		return this;
	}
	public SmartRewards withDisplayPointsInd(String displayPointsInd) {
		this.displayPointsInd = displayPointsInd;
		return this;
	}
	public SmartRewards withNextExpHeldRewardDate(String nextExpHeldRewardDate) {
		this.nextExpHeldRewardDate = nextExpHeldRewardDate;
		return this;
	}
	public SmartRewards withNextLevelDescription(String nextLevelDescription) {
		this.nextLevelDescription = nextLevelDescription;
		return this;
	}
	public SmartRewards withNextLevelNo(Integer nextLevelNo) {
		this.nextLevelNo = nextLevelNo;
		return this;
	}
	public SmartRewards withNextVipMessageDescription(String nextVipMessageDescription) {
		this.nextVipMessageDescription = nextVipMessageDescription;
		return this;
	}
	public SmartRewards withPointsRequiredNextLevel(Integer pointsRequiredNextLevel) {
		this.pointsRequiredNextLevel = pointsRequiredNextLevel;
		return this;
	}
	public SmartRewards withPointsRequiredNextReward(Integer pointsRequiredNextReward) {
		this.pointsRequiredNextReward = pointsRequiredNextReward;
		return this;
	}
	public SmartRewards withPostDate(String postDate) {
		this.postDate = postDate;
		return this;
	}
	public SmartRewards withRewardsName(String rewardsName) {
		this.rewardsName = rewardsName;
		return this;
	}
	/**
	 * As with each with method, a null argument clears the field and still returns this, so a
	 * chain keeps going.
	 */
	public SmartRewards withSpendRequiredNextLevel(Integer spendRequiredNextLevel) {
		this.spendRequiredNextLevel = spendRequiredNextLevel;
		return this;
	}
}
