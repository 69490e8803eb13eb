package com.galdavan.accountcenter.network.model.request.account.requestcreditlimitincrease;

import annotations.UserSession;

public class CreditLimitIncrease {

    @UserSession
    private String income;

    @UserSession
    private String desired;

    @UserSession
    private String desiredCLIAmount;


    public String getDesired() {
        return desired;
    }

    public String getDesiredCLIAmount() {
        return desiredCLIAmount;
    }

    public String getIncome() {
        return income;
    }

    public void setDesired(String desired) {
        this.desired = desired;
    }

    public void setDesiredCLIAmount(String desiredCLIAmount) {
        this.desiredCLIAmount = desiredCLIAmount;
    }

    public void setIncome(String income) {
        this.income = income;
    }
}
