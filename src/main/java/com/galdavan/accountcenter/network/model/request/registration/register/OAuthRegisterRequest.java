/*
 * Builds a RegistrationRequest for the register call and stores it in the inherited request field,
 * with network-error display turned on at construction. initialize passes account number,
 * identification type and value, postal code, username, password, device id, email address and
 * mobile phone to RegistrationRequest's long constructor. registerDevice is fixed at true, and the
 * method returns this object.
 */
package com.galdavan.accountcenter.network.model.request.registration.register;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.common.MobilePhone;
import com.galdavan.accountcenter.network.model.request.registration.RegistrationRequest;

public class OAuthRegisterRequest extends OAuthRequest<RegistrationRequest> implements RegisterRequest
{
    public OAuthRegisterRequest()
    {
        setShowsNetworkError(true);
    }

    /**
     * The arguments are reordered to match the constructor, which expects account number, type,
     * value and postal code first, then username, password, device id, email and phone.
     * identificationType is passed on unchanged and is upper-cased only when AccountLookupInfo's
     * getter reads it.
     */
    @Override
    public RegisterRequest initialize(String clientName,
                                      String username,
                                      String password,
                                      String accountNumber,
                                      String identificationType,
                                      String identificationValue,
                                      String deviceId,
                                      String postalCode,
                                      String emailAddress,
                                      String passwordHint,
                                      String passwordAnswer,
                                      Boolean preferredNotification,
                                      MobilePhone mobilePhone,
                                      MobilePhone homePhone,
                                      Boolean enrollInMobile)
    {
        // Construct the request
        request = new RegistrationRequest(accountNumber, identificationType, identificationValue, postalCode, username, password, deviceId, emailAddress, mobilePhone, true);

        return this;
    }
}
