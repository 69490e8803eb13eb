/*
 * Network request contract whose initialize takes an account id and returns a request of this same
 * type, so calls can be chained.
 */
package com.galdavan.accountcenter.network.model.request.payment.scheduledpayments;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public interface ScheduledPaymentRequest extends NetworkRequest
{
    ScheduledPaymentRequest initialize(Long accountId);
}
