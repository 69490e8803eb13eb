/*
 * Virtual card reply shape pairing the ClientReturnHeader with a VirtualCard body, both filled by
 * Gson from sibling keys and reached through VanResponse.response; either is null when its key is
 * absent.
 */
package com.galdavan.accountcenter.network.model.response.account.van;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import ads.com.google.gson.annotations.Expose;

public class Response {

    @Expose
    private ClientReturnHeader clientReturnHeader;
    @Expose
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
