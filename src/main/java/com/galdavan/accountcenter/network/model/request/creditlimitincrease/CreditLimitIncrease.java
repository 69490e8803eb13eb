package com.galdavan.accountcenter.network.model.request.creditlimitincrease;

import serialization.JsonKey;
import serialization.UserSession;

/**
 * Credit limit increase payload. The constructor takes income first, then desired, then
 * desiredCLIAmount, which differs from the field order.
 */
public class CreditLimitIncrease {
    @UserSession
    @JsonKey("desired")
    private int desired;
    @UserSession
    @JsonKey("desiredCLIAmount")
    private int desiredCLIAmount;
    @UserSession
    @JsonKey("income")
    private int income;
    /**
     * Not set by the constructor, so it stays false until setCreditCheckAuth is called.
     */
    @UserSession
    @JsonKey("creditCheckAuth")
    private boolean creditCheckAuth;

    public CreditLimitIncrease(int income, int desired, int desiredCLIAmount) {
        this.income = income;
        this.desired = desired;
        this.desiredCLIAmount = desiredCLIAmount;
    }

    public int getDesired() {
        return desired;
    }

    public int getDesiredCLIAmount() {
        return desiredCLIAmount;
    }

    public int getIncome() {
        return income;
    }

    public boolean isCreditCheckAuth() {
        return creditCheckAuth;
    }

    public void setCreditCheckAuth(boolean creditCheckAuth) {
        this.creditCheckAuth = creditCheckAuth;
    }

    public void setDesired(int desired) {
        this.desired = desired;
    }

    public void setDesiredCLIAmount(int desiredCLIAmount) {
        this.desiredCLIAmount = desiredCLIAmount;
    }

    public void setIncome(int income) {
        this.income = income;
    }
}
