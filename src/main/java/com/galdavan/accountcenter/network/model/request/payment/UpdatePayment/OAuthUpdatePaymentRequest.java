/*
 * Builds the update-payment network request: the constructor turns on network error display, and
 * initialize packs the payment fields into a Request body held in the inherited request field.
 */
package com.galdavan.accountcenter.network.model.request.payment.UpdatePayment;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.response.common.BankAccount;

import java.util.Date;

public class OAuthUpdatePaymentRequest extends OAuthRequest<Request> implements UpdatePaymentRequest {
    public OAuthUpdatePaymentRequest() {
        showNetworkError = true;
    }

    @Override
    public UpdatePaymentRequest initialize(
        Long accountId,
        Date paymentDate,
        String option,
        String pmtAmount,
        String otherAmount,
        BankAccount bankAccount,
        String scheduledPaymentId) {
        // The client name is passed as null, so the identifier built here has no client name;
        // bankAccount must be non-null because Request reads its id.
        this.request = new Request(null, accountId, paymentDate,
            option, pmtAmount, otherAmount, bankAccount, scheduledPaymentId);
        return this;
    }
}
