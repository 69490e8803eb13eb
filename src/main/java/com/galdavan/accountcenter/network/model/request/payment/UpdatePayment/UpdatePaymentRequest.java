/*
 * Declares how a caller fills an update-payment request: initialize takes the account, new date,
 * option, amounts, bank account and scheduled payment id, returning the request for chaining.
 */
package com.galdavan.accountcenter.network.model.request.payment.UpdatePayment;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.response.common.BankAccount;

import java.util.Date;

public interface UpdatePaymentRequest extends NetworkRequest {
    UpdatePaymentRequest initialize(
        Long accountId,
        Date paymentDate,
        String option,
        String pmtAmount,
        String otherAmount,
        BankAccount bankAccountId,
        String scheduledPaymentId
        );
}
