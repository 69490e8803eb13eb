/*
 * Reads the payload's response object into a nested Response, which adds a list of
 * ScheduledPayment to BaseResponse's fields. Both layers here offer only getters.
 */
package com.galdavan.accountcenter.network.model.response.payment.scheduledpayments;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

import java.util.List;

/**
 * The account's scheduled payments.
 */
public class ScheduledPaymentResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response extends BaseResponse {
        private List<ScheduledPayment> scheduledPayments;

        public List<ScheduledPayment> getScheduledPayments() {
            return scheduledPayments;
        }
    }
}
