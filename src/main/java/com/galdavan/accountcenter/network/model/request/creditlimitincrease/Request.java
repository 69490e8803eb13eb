/*
 * Request body that nests a CreditLimitIncrease under the JSON key creditLimitIncrease, on top of
 * whatever BaseRequest carries.
 */
package com.galdavan.accountcenter.network.model.request.creditlimitincrease;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

public class Request extends BaseRequest {

    @SerializedName("creditLimitIncrease")
    @Expose
    private CreditLimitIncrease creditLimitIncrease;

    /**
     * Keeps the argument order, so new Request(50000, 2000, 7000) yields income 50000, desired
     * 2000, desiredCLIAmount 7000 and creditCheckAuth false.
     */
    public Request(int income, int desired, int desiredCLIAmount) {
        this.creditLimitIncrease = new CreditLimitIncrease(income, desired, desiredCLIAmount);
    }

    public CreditLimitIncrease getCreditLimitIncrease() {
        return creditLimitIncrease;
    }

    public void setCreditLimitIncrease(CreditLimitIncrease creditLimitIncrease) {
        this.creditLimitIncrease = creditLimitIncrease;
    }
}
