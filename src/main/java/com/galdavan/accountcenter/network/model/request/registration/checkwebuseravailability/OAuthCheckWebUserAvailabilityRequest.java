/*
 * Turns on network-error display when constructed. On initialize it stores a new Request in the
 * inherited request field, built from a null client name plus the device id, account number and
 * username, and returns itself.
 */
package com.galdavan.accountcenter.network.model.request.registration.checkwebuseravailability;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

public class OAuthCheckWebUserAvailabilityRequest extends OAuthRequest<Request> implements CheckWebUserAvailabilityRequest
{
    public OAuthCheckWebUserAvailabilityRequest()
    {
        this.setShowsNetworkError(true);
    }

    @Override
    public CheckWebUserAvailabilityRequest initialize(String deviceId, String accountNumber, String username)
    {
        // Construct the request
        request = new Request(null, deviceId, accountNumber, username);

        return this;
    }
}
