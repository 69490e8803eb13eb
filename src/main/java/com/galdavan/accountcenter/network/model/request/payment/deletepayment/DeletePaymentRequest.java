/*
 * Declares the delete-payment request, filled by initialize with account id, transaction date,
 * scheduled payment id, checking account number and routing number.
 */
package com.galdavan.accountcenter.network.model.request.payment.deletepayment;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

import java.util.Date;

public interface DeletePaymentRequest extends NetworkRequest {
    DeletePaymentRequest initialize(
        Long accountId, Date tranDate, String scheduledPaymentId, String checkingAccNo, String routingNo);
}
