/*
 * Body of a mobile enrollment reply, pairing a ClientReturnHeader with the MobileData payload. It
 * does not extend BaseResponse, so the header comes only from its own clientReturnHeader field,
 * which Gson reads through @Expose.
 */
package com.galdavan.accountcenter.network.model.response.mobile;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import ads.com.google.gson.annotations.Expose;

public class Response {
    @Expose private ClientReturnHeader clientReturnHeader;
    @Expose private MobileData mobileData;

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public  MobileData getMobileData() {
        return mobileData;
    }

    public void setClientReturnHeader(ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    public void setMobileData(MobileData mobileData) {
        this.mobileData = mobileData;
    }
}
