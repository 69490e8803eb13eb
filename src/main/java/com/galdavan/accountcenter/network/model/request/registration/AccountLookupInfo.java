/*
 * Carries the four strings used to look up an account: account number, identification type,
 * identification value and postal code. Each value is stored as given, and only the
 * identification-type getter changes the value it returns.
 */
package com.galdavan.accountcenter.network.model.request.registration;

import java.util.Locale;

public class AccountLookupInfo
{
    private String accountNumber;
    private String identificationType;
    private String identificationValue;
    private String postalCode;

    /**
     * The parameter order is number, type, value, postal code; RegistrationRequest's short
     * constructor takes postal code second and reorders it here.
     */
    public AccountLookupInfo(String accountNumber, String identificationType, String identificationValue, String postalCode)
    {
        this.accountNumber = accountNumber;
        this.identificationType = identificationType;
        this.identificationValue = identificationValue;
        this.postalCode = postalCode;
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public String getIdentificationType()
    {
        // Upper-cases the stored value on every read with Locale.US, so the result does not change
        // with the device's default locale; "dl" comes back as "DL". A null type throws
        // NullPointerException here, though the constructor and setter accept null.
        return identificationType.toUpperCase(Locale.US);
    }

    public String getIdentificationValue()
    {
        return identificationValue;
    }

    public String getPostalCode()
    {
        return postalCode;
    }

    public void setAccountNumber(String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    public void setIdentificationType(String identificationType)
    {
        this.identificationType = identificationType;
    }

    public void setIdentificationValue(String identificationValue)
    {
        this.identificationValue = identificationValue;
    }

    public void setPostalCode(String postalCode)
    {
        this.postalCode = postalCode;
    }
}
