/*
 * Holds one reward certificate with its number, indicators, PIN and dates, plus an amount stored
 * as a float but handed out as a whole number. MosaicRewards keeps a list of these and passes it
 * to a classifier to pick out the available ones.
 */
package com.galdavan.accountcenter.network.model.response.rewards.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

public class RewardsCertificate implements Serializable {
    @Expose
    private String barCodeInd;
    @Expose
    private String certificateNo;
    @Expose
    private Date expireDate;
    @Expose
    private Date fulfillDate;
    @Expose
    private String pinCode;
    @Expose
    private Date redeemDate;
    @Expose
    private String redeemInd;
    /**
     * A primitive float, so a missing key leaves 0 rather than null.
     */
    @Expose
    private float rewardAmt;

    public String getBarCodeInd() {
        return barCodeInd;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public Date getFulfillDate() {
        return fulfillDate;
    }

    public String getPinCode() {
        return pinCode;
    }

    public Date getRedeemDate() {
        return redeemDate;
    }

    public String getRedeemInd() {
        return redeemInd;
    }

    /**
     * Rounds half up with Math.round: 12.5 gives 13, 12.49 gives 12, -2.5 gives -2 and NaN gives
     * 0. Setting 12.5 and reading it back therefore returns 13, not the stored fraction.
     */
    public Integer getRewardAmt() {
        return Math.round(rewardAmt);
    }

    public void setBarCodeInd(String barCodeInd) {
        this.barCodeInd = barCodeInd;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public void setFulfillDate(Date fulfillDate) {
        this.fulfillDate = fulfillDate;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setRedeemDate(Date redeemDate) {
        this.redeemDate = redeemDate;
    }

    public void setRedeemInd(String redeemInd) {
        this.redeemInd = redeemInd;
    }

    public void setRewardAmt(float rewardAmt) {
        this.rewardAmt = rewardAmt;
    }
}
