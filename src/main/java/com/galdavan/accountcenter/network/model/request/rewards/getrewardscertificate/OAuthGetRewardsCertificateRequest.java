/*
 * Rewards-certificate request whose payload is a fixed RewardRequest built at construction, so it
 * needs no initialize step; network errors are shown.
 */
package com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

public class OAuthGetRewardsCertificateRequest extends OAuthRequest<RewardRequest> implements
    GetRewardsCertificateRequest
{
    public OAuthGetRewardsCertificateRequest()
    {
        super();
        request = new RewardRequest();
        setShowsNetworkError(true);
    }
}
