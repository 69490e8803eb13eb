/*
 * Rewards-transactions request whose payload is built at construction with a null client name, so
 * its identifier carries no client name; network errors are shown.
 */
package com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

public class OAuthGetRewardsTransactionsRequest extends OAuthRequest<Request> implements GetRewardsTransactionsRequest
{
    public OAuthGetRewardsTransactionsRequest()
    {
        super();
        this.request = new Request(null);
        setShowsNetworkError(true);
    }
}
