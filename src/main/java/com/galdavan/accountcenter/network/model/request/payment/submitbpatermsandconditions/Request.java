/*
 * Request body that holds one payonline AccountIdentifier built by the constructor from a client
 * name and an account id. The getter returns the held instance itself, and the setter and chaining
 * method replace it outright.
 */
package com.galdavan.accountcenter.network.model.request.payment.submitbpatermsandconditions;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.payment.payonline.AccountIdentifier;

public class Request extends BaseRequest
{
    /**
     * Identifying Information for the Account
     */
    private AccountIdentifier accountIdentifier;

    /**
     * Each construction makes its own identifier, so two Requests share one only if a setter later
     * gives them the same instance.
     */
    public Request(String clientName, Long accountId)
    {
        // Set up data values we'll need
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setAccountId(accountId);
    }

    public AccountIdentifier getAccountIdentifier()
    {
        return accountIdentifier;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier)
    {
        this.accountIdentifier = accountIdentifier;
    }

    // Support method chaining
    public Request withAccountIdentifier(AccountIdentifier accountIdentifier)
    {
        this.accountIdentifier = accountIdentifier;

        return this;
    }
}
