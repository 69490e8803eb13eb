/*
 * Payment response adding one PayOnline to BaseResponse; the field has no @Expose, unlike those of
 * the mobile and verification responses.
 */
package com.galdavan.accountcenter.network.model.response.payment.payonline;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class Response extends BaseResponse {
    
    private PayOnline payOnline;

    public PayOnline getPayOnline() {
        return this.payOnline;
    }

    public void setPayOnline(final PayOnline payOnline) {
        this.payOnline = payOnline;
    }
}
