/*
 * Declares the add-bank-account request, filled by initialize with account id, nickname, routing
 * number and account number.
 */
package com.galdavan.accountcenter.network.model.request.payment.addbankaccount;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public interface AddBankAccountRequest extends NetworkRequest {
    AddBankAccountRequest initialize(
        Long accountId,
        String nickName,
        String routingNumber,
        String accountNumber);
}
