/*
 * Register request body that builds a nested object graph. It holds an account identifier with
 * client name, account number and siteId as division, and a Registration that wraps
 * identification, web-user credentials, preferences and contact details. All of it is assembled in
 * the constructor; afterwards the getters return the held objects and the setters replace them
 * wholesale.
 */
package com.galdavan.accountcenter.network.model.request.registration.register;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.common.Identification;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;
import com.galdavan.accountcenter.network.model.request.common.MobilePhone;
import com.galdavan.accountcenter.network.model.request.common.Preferences;
import com.galdavan.accountcenter.network.model.request.common.Registration;
import com.galdavan.accountcenter.network.model.request.common.WebUser;

public class Request extends BaseRequest
{
    /**
     * Identifying Information for the Account
     */
    private AccountIdentifier accountIdentifier;

    private Registration registration;

    /**
     * Builds everything at once, so a bad identificationType fails here. It goes to
     * IdentificationType.valueOf without upper-casing, unlike AccountLookupInfo's getter.
     * accountNumber is written both to the identifier and to the Registration, the expiry date
     * goes into Preferences, and Registration also receives the literals false and true after
     * preferredLanguage.
     */
    public Request(String clientName, String siteId,
                   String username, String password,
                   String accountNumber, String identificationType, String identificationValue,
                   String identificationExpiryDate, String emailAddress, String passwordHint, String passwordAnswer,
                   String preferredLanguage, Boolean acceptTermsAndConditions,
                   MobilePhone mobilePhone, MobilePhone homePhone, Boolean enrollInMobile)
    {
        // Set up the account identifier
        this.accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setAccountNo(accountNumber);
        // siteId is stored as the identifier's division, and no device id is set on this
        // identifier.
        accountIdentifier.setDivision(siteId);

        // Set up the webuser information
        WebUser webUser = new WebUser();
        webUser.setUsername(username);
        webUser.setPassword(password);
        // The confirmation is copied from the same password, so in a request built here the two
        // always match.
        webUser.setConfirmPassword(password);

        // Set up the identification
        Identification identification = new Identification(IdentificationType.valueOf(identificationType), identificationValue);

        // Set up the user preferences
        Preferences preferences = new Preferences(identificationExpiryDate);

        // Set up the rest of the registration data
        this.registration = new Registration(accountNumber, identification, webUser, preferences, emailAddress, passwordHint, passwordAnswer, preferredLanguage, false, true, acceptTermsAndConditions, mobilePhone, homePhone, enrollInMobile);
    }
    public AccountIdentifier getAccountIdentifier()
    {
        return accountIdentifier;
    }

    public Registration getRegistration()
    {
        return registration;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier)
    {
        this.accountIdentifier = accountIdentifier;
    }

    public void setRegistration(Registration registration)
    {
        this.registration = registration;
    }
}
