package com.galdavan.accountcenter.network.model.response.sso;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

/**
 * The reply to linking the card account to the host's sign-in.
 */
public class SingleSignOnLinkResponse {
    private BaseResponse response;

    public BaseResponse getResponse() {
        return response;
    }
}
