/*
 * Contract for a validate-account network request: initialize takes client name, device id,
 * identification type, ssn last four and zip, and returns the configured request.
 */
package com.galdavan.accountcenter.network.model.request.registration.validateaccountnumber;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;

public interface ValidateAccountRequest extends NetworkRequest
{

    ValidateAccountRequest initialize(final String clientName, final String deviceId,
        final IdentificationType identificationType, final String ssnLast4, final String zip);

}
