/*
 * Holds the figures of a credit limit increase: income, desired and desiredCLIAmount as ints, plus
 * a creditCheckAuth flag, each mapped by Gson to a matching JSON key. The constructor fills the
 * three amounts, and creditCheckAuth stays false until setCreditCheckAuth is called.
 */
package com.galdavan.accountcenter.network.model.request.creditlimitincrease;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

public class CreditLimitIncrease {
    @Expose
    @SerializedName("desired")
    private int desired;
    @Expose
    @SerializedName("desiredCLIAmount")
    private int desiredCLIAmount;
    @Expose
    @SerializedName("income")
    private int income;
    /**
     * Defaults to false because the constructor leaves it unset, so an object built only through
     * the constructor sends false.
     */
    @Expose
    @SerializedName("creditCheckAuth")
    private boolean creditCheckAuth;

    /**
     * Arguments come in the order income, desired, desiredCLIAmount, which differs from the field
     * order; Request passes them positionally in this order.
     */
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
