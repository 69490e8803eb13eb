/*
 * Request body holding an AccountIdentifier with only the client name set. The OAuth transactions
 * request builds it with null, so in that case the name is null.
 */
package com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest
{
    private AccountIdentifier accountIdentifier;

    public Request(final String clientName)
    {
        this.accountIdentifier = new AccountIdentifier();
        this.accountIdentifier.setClientName(clientName);
    }

    public AccountIdentifier getAccountIdentifier()
    {
        return accountIdentifier;
    }
}
