/*
 * Holds reward point counts and a statement description read from a JSON response, with one getter
 * and one setter per field and no logic of its own. Each field is an @Expose-marked wrapper, so a
 * Gson instance that requires @Expose reads and writes it, and any field the JSON leaves out stays
 * null. Every field is an Integer or a String, so Java serialization can write an instance as a
 * whole.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Reward implements Serializable{
	
	@Expose
	private Integer loyaltyStratNo;
	@Expose
	private Integer priority;
	@Expose
	private String statementDescription;
	@Expose
	private Integer earnedPoints1;
	@Expose
	private Integer earnedPoints2;
	@Expose
	private Integer earnedPointsTotal;
	@Expose
	private Integer earnedPointsDisp;
	@Expose
	private Integer bonusPointsEarned;
	@Expose
	private Integer totalPoints;
	@Expose
	private Integer pointsReqNextUpgrade;
	@Expose
	private Integer pointsReqNextFFL;
	@Expose
	private Integer pointsReqUpgradeDisp;
	@Expose
	private Integer pointsReqFFLDisp;
	@Expose
	private Integer sls1ReqNextELvl;
	@Expose
	private Integer sls2ReqNextELvl;
	@Expose
	private Integer slsReqELvlDisp;

	/**
	 * Getters return the wrapper as stored, so any of them may return null; unboxing that value,
	 * as in int n = getTotalPoints(), throws NullPointerException.
	 */
	public Integer getBonusPointsEarned() {
		return bonusPointsEarned;
	}

	public Integer getEarnedPoints1() {
		return earnedPoints1;
	}

	public Integer getEarnedPoints2() {
		return earnedPoints2;
	}

	public Integer getEarnedPointsDisp() {
		return earnedPointsDisp;
	}

	public Integer getEarnedPointsTotal() {
		return earnedPointsTotal;
	}

	public Integer getLoyaltyStratNo() {
		return loyaltyStratNo;
	}

	public Integer getPointsReqFFLDisp() {
		return pointsReqFFLDisp;
	}

	
	public Integer getPointsReqNextFFL() {
		return pointsReqNextFFL;
	}

	
	public Integer getPointsReqNextUpgrade() {
		return pointsReqNextUpgrade;
	}

	
	public Integer getPointsReqUpgradeDisp() {
		return pointsReqUpgradeDisp;
	}

	
	public Integer getPriority() {
		return priority;
	}

	
	public Integer getSls1ReqNextELvl() {
		return sls1ReqNextELvl;
	}

	
	public Integer getSls2ReqNextELvl() {
		return sls2ReqNextELvl;
	}

	
	public Integer getSlsReqELvlDisp() {
		return slsReqELvlDisp;
	}

	
	public String getStatementDescription() {
		return statementDescription;
	}

	
	public Integer getTotalPoints() {
		return totalPoints;
	}

	
	/**
	 * Setters accept null or any value without checks, so negative or null counts are stored as
	 * given.
	 */
	public void setBonusPointsEarned(Integer bonusPointsEarned) {
		this.bonusPointsEarned = bonusPointsEarned;
	}

	
	public void setEarnedPoints1(Integer earnedPoints1) {
		this.earnedPoints1 = earnedPoints1;
	}

	
	public void setEarnedPoints2(Integer earnedPoints2) {
		this.earnedPoints2 = earnedPoints2;
	}

	
	public void setEarnedPointsDisp(Integer earnedPointsDisp) {
		this.earnedPointsDisp = earnedPointsDisp;
	}

	
	public void setEarnedPointsTotal(Integer earnedPointsTotal) {
		this.earnedPointsTotal = earnedPointsTotal;
	}

	
	public void setLoyaltyStratNo(Integer loyaltyStratNo) {
		this.loyaltyStratNo = loyaltyStratNo;
	}

	
	public void setPointsReqFFLDisp(Integer pointsReqFFLDisp) {
		this.pointsReqFFLDisp = pointsReqFFLDisp;
	}

	
	public void setPointsReqNextFFL(Integer pointsReqNextFFL) {
		this.pointsReqNextFFL = pointsReqNextFFL;
	}

	
	public void setPointsReqNextUpgrade(Integer pointsReqNextUpgrade) {
		this.pointsReqNextUpgrade = pointsReqNextUpgrade;
	}

	
	public void setPointsReqUpgradeDisp(Integer pointsReqUpgradeDisp) {
		this.pointsReqUpgradeDisp = pointsReqUpgradeDisp;
	}

	
	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	
	public void setSls1ReqNextELvl(Integer sls1ReqNextELvl) {
		this.sls1ReqNextELvl = sls1ReqNextELvl;
	}

	
	public void setSls2ReqNextELvl(Integer sls2ReqNextELvl) {
		this.sls2ReqNextELvl = sls2ReqNextELvl;
	}

	
	public void setSlsReqELvlDisp(Integer slsReqELvlDisp) {
		this.slsReqELvlDisp = slsReqELvlDisp;
	}

	
	public void setStatementDescription(String statementDescription) {
		this.statementDescription = statementDescription;
	}

	
	public void setTotalPoints(Integer totalPoints) {
		this.totalPoints = totalPoints;
	}
}
