/*
 * Carries the reply to a payment update: the inherited BaseResponse fields plus a single
 * CreditLimit, which stays null unless a parser or caller sets it.
 */
package com.galdavan.accountcenter.network.model.response.payment.updatePayment;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;
import com.galdavan.accountcenter.network.model.response.common.CreditLimit;

public class Response extends BaseResponse {
    private CreditLimit creditLimit;

    public CreditLimit getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(CreditLimit creditLimit) {
        this.creditLimit = creditLimit;
    }
}
