/*
 * Makes an online payment through an OAuth request: construction enables network error display,
 * and initialize wraps account, date, option, amounts and bank account into a Request body with a
 * null client name, then returns this.
 */
package com.galdavan.accountcenter.network.model.request.payment.payonline;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

import java.util.Date;

public class OAuthPayOnlineRequest extends OAuthRequest<Request> implements PayOnlineRequest {
    public OAuthPayOnlineRequest() {
        showNetworkError = true;
    }

    @Override
    public PayOnlineRequest initialize(
        Long accountId,
        Date paymentDate,
        String option,
        String pmtAmount,
        String otherAmount,
        com.galdavan.accountcenter.network.model.response.common.BankAccount bankAccountId) {
        this.request = new Request(null, accountId, paymentDate, option, pmtAmount, otherAmount, bankAccountId);

        return this;
    }

}
