/*
 * Names the account a payment request acts on, by account id and client name; @SerializedName
 * fixes the JSON keys to accountId and clientName even if the fields are renamed.
 */
package com.galdavan.accountcenter.network.model.request.payment.payonline;

import ads.com.google.gson.annotations.SerializedName;

public class AccountIdentifier {
    @SerializedName("accountId")
    private Long accountId;
    @SerializedName("clientName")
    private String clientName;

    public Long getAccountId() {
        return accountId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public AccountIdentifier withClientName(String clientName) {
        this.clientName = clientName;
        return this;
    }

    /**
     * Sets accountId and returns this for chaining.
     */
    public AccountIdentifier withDeviceId(Long accountId) {
        this.accountId = accountId;
        return this;
    }

}
