package com.galdavan.accountcenter.network.model.response.payment.deletepayment;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

/**
 * The reply to deleting a scheduled payment.
 */
public class DeletePaymentResponse {
    private BaseResponse response;

    public BaseResponse getResponse() {
        return response;
    }
}
