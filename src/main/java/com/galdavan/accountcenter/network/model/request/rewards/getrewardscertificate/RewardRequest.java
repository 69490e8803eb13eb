/*
 * Fixed rewards-certificate query. Both fields are final and set in the constructor, so every
 * instance filters out future certificates and uses the sort key "NONE".
 */
package com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class RewardRequest extends BaseRequest
{
    private final boolean filterOutFutureCertificates;
    private final String sortBy;

    public RewardRequest()
    {
        filterOutFutureCertificates = true;
        sortBy = "NONE";
    }

    public String getSortBy()
    {
        return sortBy;
    }

    public boolean isFilterOutFutureCertificates()
    {
        return filterOutFutureCertificates;
    }
}
