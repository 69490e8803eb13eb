/*
 * Carries the income, desired amount and desired increase amount of a credit limit increase body
 * as plain strings, so no number parsing or formatting happens here.
 */
package com.galdavan.accountcenter.network.model.request.account.requestcreditlimitincrease;

import ads.com.google.gson.annotations.Expose;

public class CreditLimitIncrease {

    @Expose
    private String income;

    @Expose
    private String desired;

    @Expose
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
