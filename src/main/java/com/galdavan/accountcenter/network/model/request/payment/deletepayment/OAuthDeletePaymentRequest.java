/*
 * Deletes a scheduled payment through an OAuth request: construction enables network error
 * display, and initialize forwards every argument after a null client name into a new Request
 * body, stores it and returns this.
 */
package com.galdavan.accountcenter.network.model.request.payment.deletepayment;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

import java.util.Date;

public class OAuthDeletePaymentRequest extends OAuthRequest<Request> implements DeletePaymentRequest {
    public OAuthDeletePaymentRequest() {
        showNetworkError = true;
    }

    @Override
    public DeletePaymentRequest initialize(Long accountId, Date tranDate, String scheduledPaymentId, String checkingAccNo, String routingNo) {
        this.request = new Request(null, accountId, tranDate, scheduledPaymentId, checkingAccNo, routingNo);

        return this;
    }
}
