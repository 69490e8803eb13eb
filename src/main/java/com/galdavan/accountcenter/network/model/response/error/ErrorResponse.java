package com.galdavan.accountcenter.network.model.response.error;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

/**
 * The body of a failed service call: its "response" object with the return header.
 */
public class ErrorResponse {
    private BaseResponse response;

    public BaseResponse getResponse() {
        return response;
    }
}
