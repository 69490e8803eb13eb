/*
 * Marker type for the rewards-transactions network request; it adds nothing to NetworkRequest.
 */
package com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public interface GetRewardsTransactionsRequest extends NetworkRequest
{
}
