package com.galdavan.accountcenter.network.model.response.account.van;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import annotation.UserSession;

/**
 * Wrapper pairing the common return header with the virtual card payload. Either may be null.
 */
public class Response {

    @UserSession
    private ClientReturnHeader clientReturnHeader;
    @UserSession
    private VirtualCard virtualCard;

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public VirtualCard getVirtualCard() {
        return virtualCard;
    }

    public void setClientReturnHeader(final ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    public void setVirtualCard(final VirtualCard virtualCard) {
        this.virtualCard = virtualCard;
    }
}
