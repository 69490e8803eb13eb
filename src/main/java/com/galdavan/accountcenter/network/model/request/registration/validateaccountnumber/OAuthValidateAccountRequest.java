/*
 * Wraps account-validation input in a RegistrationRequest payload on the OAuth request base, with
 * network errors shown to the user. Callers construct it, then call initialize, which replaces the
 * payload and returns this same object.
 */
package com.galdavan.accountcenter.network.model.request.registration.validateaccountnumber;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;
import com.galdavan.accountcenter.network.model.request.registration.RegistrationRequest;

public class OAuthValidateAccountRequest extends OAuthRequest<RegistrationRequest> implements ValidateAccountRequest
{
    public OAuthValidateAccountRequest()
    {
        super();
        setShowsNetworkError(true);
    }

    @Override
    public ValidateAccountRequest initialize(final String clientName, final String deviceId,
        final IdentificationType identificationType, final String ssnLast4,
        final String zip)
    {
        // clientName and deviceId order differ from the payload's; clientName is dropped, and a
        // null identificationType throws NullPointerException on toString.
        this.request = new RegistrationRequest(deviceId, zip, identificationType.toString(), ssnLast4);
        return this;
    }
}
