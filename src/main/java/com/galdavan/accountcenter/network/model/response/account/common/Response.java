/*
 * Pairs a client return header with a credit-limit payload as the body of a server reply.
 * NotifyPinChangeResponse nests this same type, so a pin-change notification reply is parsed into
 * this shape too.
 */
package com.galdavan.accountcenter.network.model.response.account.common;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import ads.com.google.gson.annotations.Expose;

public class Response {

    @Expose
    private ClientReturnHeader           clientReturnHeader;
    /**
     * Null when the reply has no creditLimitIncreaseResponse object, so callers must check it
     * before reading any limits.
     */
    @Expose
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
