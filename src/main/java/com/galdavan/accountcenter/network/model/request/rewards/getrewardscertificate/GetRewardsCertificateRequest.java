/*
 * Marker type for the rewards-certificate network request; it adds nothing to NetworkRequest.
 */
package com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public interface GetRewardsCertificateRequest extends NetworkRequest
{
}
