/*
 * Holds one card record made of text fields, an integer reward amount, two dates and a flag, each
 * stored and returned exactly as given with no checks or derived values. Being Serializable, it
 * can be written by Java serialization with all of its fields, whose types are all JDK types that
 * are themselves Serializable.
 */
package com.galdavan.accountcenter.network.model.response.rewards.common;

import java.io.Serializable;
import java.util.Date;

public class MVCItem implements Serializable {
    private String accountNumber;
    private String barcodeType;
    private String cardImageUrl;
    private String digitalCardMessage;
    /**
     * The field is named isMVC while its accessors are isMVC and setMVC, so a field-based mapper
     * such as Gson reads the key isMVC, whereas bean introspection names the property MVC.
     */
    private boolean isMVC;
    private String pinCode;
    /**
     * Boxed, so it stays null when never set, and unboxing it straight into an int would throw
     * NullPointerException.
     */
    private Integer rewardAmount;
    /**
     * Both dates are kept as the same mutable Date objects that were passed in, and the getters
     * hand back those references, so changing a returned Date changes the stored one.
     */
    private Date rewardExpireDate;
    private Date rewardIssueDate;
    private String spinnerUrl;
    private String userFullName;
    private String virtualAccountNumber;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBarcodeType() {
        return barcodeType;
    }

    public String getCardImageUrl() {
        return cardImageUrl;
    }

    public String getDigitalCardMessage() {
        return digitalCardMessage;
    }

    public String getPinCode() {
        return pinCode;
    }

    public Integer getRewardAmount() {
        return rewardAmount;
    }

    public Date getRewardExpireDate() {
        return rewardExpireDate;
    }

    public Date getRewardIssueDate() {
        return rewardIssueDate;
    }

    public String getSpinnerUrl() {
        return spinnerUrl;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getVirtualAccountNumber() {
        return virtualAccountNumber;
    }

    public boolean isMVC() {
        return isMVC;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBarcodeType(String barcodeType) {
        this.barcodeType = barcodeType;
    }

    public void setCardImageUrl(String cardImageUrl) {
        this.cardImageUrl = cardImageUrl;
    }

    public void setDigitalCardMessage(String digitalCardMessage) {
        this.digitalCardMessage = digitalCardMessage;
    }

    public void setMVC(boolean MVC) {
        isMVC = MVC;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setRewardAmount(Integer rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardExpireDate(Date rewardExpireDate) {
        this.rewardExpireDate = rewardExpireDate;
    }

    public void setRewardIssueDate(Date rewardIssueDate) {
        this.rewardIssueDate = rewardIssueDate;
    }

    public void setSpinnerUrl(String spinnerUrl) {
        this.spinnerUrl = spinnerUrl;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public void setVirtualAccountNumber(String virtualAccountNumber) {
        this.virtualAccountNumber = virtualAccountNumber;
    }
}
