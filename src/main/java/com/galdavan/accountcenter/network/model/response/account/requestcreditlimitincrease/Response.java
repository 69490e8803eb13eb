/*
 * Top level of the credit limit increase reply: Gson fills the shared ClientReturnHeader and the
 * CreditLimitIncreaseResponse body side by side from the same JSON object. Either may be null when
 * its key is absent, so callers check the header and the body separately.
 */
package com.galdavan.accountcenter.network.model.response.account.requestcreditlimitincrease;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import ads.com.google.gson.annotations.Expose;

public class Response {

    @Expose
    private ClientReturnHeader clientReturnHeader;
    @Expose
    private CreditLimitIncreaseResponse creditLimitIncreaseResponse;

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public CreditLimitIncreaseResponse getCreditLimitIncreaseResponse() {
        return creditLimitIncreaseResponse;
    }

    public void setClientReturnHeader(final ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    public void setCreditLimitIncreaseResponse(
            final CreditLimitIncreaseResponse creditLimitIncreaseResponse) {
        this.creditLimitIncreaseResponse = creditLimitIncreaseResponse;
    }
}
