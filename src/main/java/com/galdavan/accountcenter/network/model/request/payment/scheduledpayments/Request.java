/*
 * Scheduled-payment request body that wraps one account identifier of the payonline
 * AccountIdentifier type, not the one in this package. The constructor builds it from a client
 * name and an account id, and the setter and with-method replace it wholesale.
 */
package com.galdavan.accountcenter.network.model.request.payment.scheduledpayments;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest
{
    /**
     * Identifying Information for the Account
     */
    private com.galdavan.accountcenter.network.model.request.payment.payonline.AccountIdentifier accountIdentifier;

    /**
     * Each call makes a fresh identifier and hands both arguments to its setters as they are;
     * OAuthScheduledPaymentRequest passes null for clientName.
     */
    public Request(String clientName, Long accountId)
    {
        // Set up data values we'll need
        accountIdentifier = new com.galdavan.accountcenter.network.model.request.payment.payonline.AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setAccountId(accountId);
    }

    public com.galdavan.accountcenter.network.model.request.payment.payonline.AccountIdentifier getAccountIdentifier()
    {
        return accountIdentifier;
    }

    public void setAccountIdentifier(com.galdavan.accountcenter.network.model.request.payment.payonline.AccountIdentifier accountIdentifier)
    {
        this.accountIdentifier = accountIdentifier;
    }

    // Support method chaining
    public Request withAccountIdentifier(com.galdavan.accountcenter.network.model.request.payment.payonline.AccountIdentifier accountIdentifier)
    {
        // Works like the setter but returns this for chaining; passing null clears the identifier.
        this.accountIdentifier = accountIdentifier;

        return this;
    }
}
