package com.galdavan.accountcenter.network.model.response.mobile;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;

import annotations.UserSession;

/**
 * Unlike the login replies this does not extend BaseResponse; its header arrives as a
 * ClientReturnHeader field.
 */
public class Response {
    @UserSession private ClientReturnHeader clientReturnHeader;
    @UserSession private MobileData mobileData;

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
