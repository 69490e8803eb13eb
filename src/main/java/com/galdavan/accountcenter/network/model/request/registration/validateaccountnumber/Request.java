/*
 * Builds the validate-account-number request body: an AccountIdentifier carrying client name and
 * device id, plus a Registration in either the account-number or the personal-details shape. The
 * two constructors differ only in which Registration constructor they call, so the identifier part
 * is built the same way in both.
 */
package com.galdavan.accountcenter.network.model.request.registration.validateaccountnumber;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.common.Identification;
import com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.AccountNumber;

public class Request extends BaseRequest
{
    private AccountIdentifier accountIdentifier;
    private Registration registration;

    public Request(final String clientName, final String deviceId, final AccountNumber accountNumber,
        final Identification id, final String zip)
    {
        // Only client name and device id are set on the identifier; no access token is added here.
        this.accountIdentifier = new AccountIdentifier();
        this.accountIdentifier.setClientName(clientName);
        this.accountIdentifier.setDeviceId(deviceId);

        registration = new Registration(accountNumber, id, zip);
    }

    public Request(final String clientName, final String deviceId, final String ssn, final String firstName,
        final String lastName, final String dob, final String zip)
    {
        this.accountIdentifier = new AccountIdentifier();
        this.accountIdentifier.setClientName(clientName);
        this.accountIdentifier.setDeviceId(deviceId);

        // Arguments are forwarded in the Registration constructor's order (ssn, first name, last
        // name, dob, zip); all are Strings, so a swap would still compile.
        registration = new Registration(ssn, firstName, lastName, dob, zip);
    }

    public Registration getRegistration()
    {
        return registration;
    }

    public void setRegistration(final Registration registration)
    {
        this.registration = registration;
    }
}
