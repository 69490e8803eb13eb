package com.galdavan.accountcenter.network.model.response.login;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

/**
 * The reply to recording the state of a sign-in feature (PIN, fingerprint).
 */
public class RecordFeatureStateResponse {
    private BaseResponse response;

    public BaseResponse getResponse() {
        return response;
    }
}
