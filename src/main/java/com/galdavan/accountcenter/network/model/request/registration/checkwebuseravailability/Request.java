/*
 * Request body that pairs a common AccountIdentifier, filled with client name, account number and
 * device id, with a Registration built from the username alone. Only the identifier has a getter
 * and setter; the registration is set once, in the constructor.
 */
package com.galdavan.accountcenter.network.model.request.registration.checkwebuseravailability;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.common.Registration;

public class Request extends BaseRequest
{
    /**
     * Identifying Information for the Account
     */
    private AccountIdentifier accountIdentifier;

    /**
     * WebUser Information
     */
    private Registration registration;

    public Request(String clientName, String deviceId, String accountNumber, String username)
    {
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setAccountNo(accountNumber);
        accountIdentifier.setDeviceId(deviceId);

        // Only the username reaches Registration, through its one-argument constructor.
        registration = new Registration(username);
    }

    public AccountIdentifier getAccountIdentifier()
    {
        return accountIdentifier;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier)
    {
        this.accountIdentifier = accountIdentifier;
    }
}
