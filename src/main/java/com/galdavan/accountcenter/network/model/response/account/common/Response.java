package com.galdavan.accountcenter.network.model.response.account.common;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import annotation.UserSession;

/**
 * Reused as the inner body of NotifyPinChangeResponse through its import of this class.
 */
public class Response {

    @UserSession
    private ClientReturnHeader           clientReturnHeader;
    /**
     * Null whenever the reply carries no credit limit data; check before reading its fields.
     */
    @UserSession
    private CreditLimitIncreaseResponse  creditLimitIncreaseResponse;

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public CreditLimitIncreaseResponse getCreditLimitIncreaseResponse() {
        return creditLimitIncreaseResponse;
    }

    public void setClientReturnHeader(ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    public void setCreditLimitIncreaseResponse(CreditLimitIncreaseResponse creditLimitIncreaseResponse) {
        this.creditLimitIncreaseResponse = creditLimitIncreaseResponse;
    }

}
