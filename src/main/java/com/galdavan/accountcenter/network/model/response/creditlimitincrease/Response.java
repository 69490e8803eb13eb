/*
 * Wraps a credit-limit-increase reply as two Gson-mapped parts, the ClientReturnHeader and the
 * CreditLimitIncrease body, under the keys clientReturnHeader and creditLimitIncreaseResponse.
 * Each stays null when its key is missing.
 */
package com.galdavan.accountcenter.network.model.response.creditlimitincrease;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

public class Response {

    /**
     * Named in full because the header type lives in the common package and is not imported here.
     */
    @SerializedName("clientReturnHeader")
    @Expose
    private com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader clientReturnHeader;
    @SerializedName("creditLimitIncreaseResponse")
    @Expose
    private CreditLimitIncrease creditLimitIncreaseResponse;

    public com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader getClientReturnHeader () {
        return this.clientReturnHeader;
    }

    /**
     * Named after the JSON key, not after the CreditLimitIncrease type it returns.
     */
    public CreditLimitIncrease getCreditLimitIncreaseResponse () {
        return this.creditLimitIncreaseResponse;
    }

    public void setClientReturnHeader (final com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    public void setCreditLimitIncreaseResponse (final CreditLimitIncrease creditLimitIncreaseResponse) {
        this.creditLimitIncreaseResponse = creditLimitIncreaseResponse;
    }
}
