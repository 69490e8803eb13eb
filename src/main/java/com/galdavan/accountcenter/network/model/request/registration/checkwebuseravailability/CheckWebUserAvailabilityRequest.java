/*
 * Network request contract that exposes its Request, which initialize builds from a device id, an
 * account number and a username.
 */
package com.galdavan.accountcenter.network.model.request.registration.checkwebuseravailability;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public interface CheckWebUserAvailabilityRequest extends NetworkRequest
{
    Request getRequest();

    CheckWebUserAvailabilityRequest initialize(String deviceId, String accountNumber, String username);
}
