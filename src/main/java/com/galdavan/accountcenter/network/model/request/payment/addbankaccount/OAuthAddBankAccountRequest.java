/*
 * Adds a bank account through an OAuth request: construction enables network error display, and
 * initialize builds the Request body with a null client name, stores it in the inherited request
 * field and returns this.
 */
package com.galdavan.accountcenter.network.model.request.payment.addbankaccount;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

public class OAuthAddBankAccountRequest extends OAuthRequest<Request> implements AddBankAccountRequest {
    public OAuthAddBankAccountRequest() {
        showNetworkError = true;
    }

    @Override
    public AddBankAccountRequest initialize(Long accountId, String nickName,
                                            String routingNumber, String accountNumber) {
        this.request = new Request(null, accountId, nickName, routingNumber, accountNumber);
        return this;
    }
}
