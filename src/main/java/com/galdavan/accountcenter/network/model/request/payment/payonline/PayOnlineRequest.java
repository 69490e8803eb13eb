/*
 * Declares the pay-online request, filled by initialize with account id, payment date, option,
 * amounts and a response-side bank account whose id is what the body keeps.
 */
package com.galdavan.accountcenter.network.model.request.payment.payonline;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

import java.util.Date;

public interface PayOnlineRequest extends NetworkRequest {
    PayOnlineRequest initialize(
        Long accountId,
        Date paymentDate,
        String option,
        String pmtAmount,
        String otherAmount,
        com.galdavan.accountcenter.network.model.response.common.BankAccount bankAccountId);
}
