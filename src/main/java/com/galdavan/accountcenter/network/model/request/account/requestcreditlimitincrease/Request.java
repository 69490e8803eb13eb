/*
 * Builds a credit limit increase body. The constructor copies the client name, account ID and tid
 * into a new AccountIdentifier, and the three amount strings into a new CreditLimitIncrease.
 */
package com.galdavan.accountcenter.network.model.request.account.requestcreditlimitincrease;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest {
    private AccountIdentifier accountIdentifier;
    private CreditLimitIncrease creditLimitIncrease;

    /**
     * Arguments are copied through unchanged, so a null or empty value stays exactly as given in
     * the nested objects.
     */
    public Request(String clientName, String accountId, String tid,
                   String income, String desired, String desiredCLIAmount) {
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setAccountId(accountId);
        accountIdentifier.setAccessToken(tid);

        // Created fresh for each Request, so these values belong to this instance unless a setter
        // replaces the object later.
        creditLimitIncrease = new CreditLimitIncrease();
        creditLimitIncrease.setIncome(income);
        creditLimitIncrease.setDesired(desired);
        creditLimitIncrease.setDesiredCLIAmount(desiredCLIAmount);
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public CreditLimitIncrease getCreditLimitIncrease(){
        return creditLimitIncrease;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setCreditLimitIncrease(CreditLimitIncrease creditLimitIncrease){
        this.creditLimitIncrease = creditLimitIncrease;
    }
}
