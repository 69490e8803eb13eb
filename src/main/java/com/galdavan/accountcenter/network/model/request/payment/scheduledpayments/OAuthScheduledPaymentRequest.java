/*
 * Puts a scheduled-payment Request into the inherited request field, with a null client name and
 * muid as the account id, and returns itself for chaining.
 */
package com.galdavan.accountcenter.network.model.request.payment.scheduledpayments;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

public class OAuthScheduledPaymentRequest extends OAuthRequest<Request> implements ScheduledPaymentRequest
{
    @Override
    public ScheduledPaymentRequest initialize(Long muid)
    {
        // Construct the request
        request = new Request(null, muid);

        return this;
    }
}
