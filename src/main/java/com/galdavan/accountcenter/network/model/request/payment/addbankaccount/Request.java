/*
 * Forms the add-bank-account body from an account identifier and a BankAccount built from the
 * nickname, routing and account arguments.
 */
package com.galdavan.accountcenter.network.model.request.payment.addbankaccount;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.payment.payonline.AccountIdentifier;

public class Request extends BaseRequest {

    /**
     * Created at declaration so the constructor can set its fields directly; this class offers no
     * getter or setter for it.
     */
    private AccountIdentifier accountIdentifier = new AccountIdentifier();
    private BankAccount bankAccount;

    public Request(String clientName, Long accountId, String nickName,
                   String routing, String account) {
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setAccountId(accountId);

        bankAccount = new BankAccount(nickName, routing, account);
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }
}
