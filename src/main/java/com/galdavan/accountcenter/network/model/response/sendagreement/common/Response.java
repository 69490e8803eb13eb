/*
 * Inner body of the send-agreement reply. It carries only the client return header, exposed to
 * Gson and wrapped by SendAgreementResponse.
 */
package com.galdavan.accountcenter.network.model.response.sendagreement.common;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import ads.com.google.gson.annotations.Expose;

public class Response {

    @Expose
    private ClientReturnHeader clientReturnHeader;

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public void setClientReturnHeader(ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

}
