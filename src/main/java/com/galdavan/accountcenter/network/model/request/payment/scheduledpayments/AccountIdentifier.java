/*
 * Holds an account number and a client name that Gson writes under the keys "accountId" and
 * "clientName". The plain setters and the with-methods change the same two fields, and the
 * with-methods return this so calls can be chained.
 */
package com.galdavan.accountcenter.network.model.request.payment.scheduledpayments;

import ads.com.google.gson.annotations.SerializedName;

public class AccountIdentifier
{
    /**
     * Account id
     */
    @SerializedName("accountId")
    private Integer accountId;

    /**
     * Client Name
     */
    @SerializedName("clientName")
    private String clientName;

    public Integer getAccountId()
    {
        return accountId;
    }

    public String getClientName()
    {
        return clientName;
    }

    public void setAccountId(Integer accountId)
    {
        this.accountId = accountId;
    }

    public void setClientName(String clientName)
    {
        this.clientName = clientName;
    }

    // Support method chaining
    public AccountIdentifier withClientName(String clientNameIn)
    {
        clientName = clientNameIn;

        return this;
    }

    /**
     * Despite its name, this sets accountId and not a device field, then returns this for
     * chaining.
     */
    public AccountIdentifier withDeviceId(Integer accountIdIn)
    {
        accountId = accountIdIn;

        return this;
    }
}
