/*
 * Gson-mapped wrapper for the rewards-transactions reply. RewardsTransactionManager receives it on
 * the bus and reads the inner object through getResponse().
 */
package com.galdavan.accountcenter.network.model.response.rewards;

import ads.com.google.gson.annotations.Expose;

/**
 * The reply of the service, as its "response" object.
 */
public class GetRewardsTransactionsResponse {
    @Expose
    private com.galdavan.accountcenter.network.model.response.rewards.getrewardstransaction.Response response;

    public GetRewardsTransactionsResponse() {
    }

    public com.galdavan.accountcenter.network.model.response.rewards.getrewardstransaction.Response getResponse() {
        return response;
    }

    public void setResponse(com.galdavan.accountcenter.network.model.response.rewards.getrewardstransaction.Response response) {
        this.response = response;
    }

    /**
     * Same effect as setResponse, but returns this so calls can be chained.
     */
    public GetRewardsTransactionsResponse withResponse(com.galdavan.accountcenter.network.model.response.rewards.getrewardstransaction.Response response) {
        this.response = response;
        return this;
    }
}
