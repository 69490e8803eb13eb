/*
 * Holds a registration payload in one of two shapes: an account number with identification and
 * zip, or an ssn-or-alternate-id with name, date of birth and zip. Each constructor fills only its
 * own shape's fields and leaves the other shape's fields null. registerWithAccountNumber records
 * which constructor was used. Fields carry Gson's Expose, so a Gson instance built to require that
 * annotation serializes them. The setters change any field afterward with no checks, so they can
 * mix the two shapes.
 */
package com.galdavan.accountcenter.network.model.request.registration.validateaccountnumber;

import com.galdavan.accountcenter.network.model.request.common.Identification;
import com.galdavan.accountcenter.network.model.request.common.Name;
import com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.AccountNumber;

import ads.com.google.gson.annotations.Expose;

public class Registration
{
    @Expose
    private AccountNumber accountNumber;
    @Expose
    private Identification identification;
    @Expose
    private String zip;

    /**
     * True after the account-number constructor and false after the personal-details one; only
     * setRegisterWithAccountNumber can change it later, including to null.
     */
    @Expose
    private Boolean registerWithAccountNumber;
    /**
     * Both constructors set this to "N"; only the setter gives it another value.
     */
    @Expose
    private String divTokenized;

    @Expose
    private String ssnOrAlternateId;
    @Expose
    private String dob;
    @Expose
    private Name name;

    public Registration(final AccountNumber accountNumber, final Identification identification, final String zip)
    {
        this.accountNumber = accountNumber;
        this.identification = identification;
        this.zip = zip;

        // Set explicitly as a boxed Boolean, so it is non-null after either constructor.
        this.registerWithAccountNumber = true;
        this.divTokenized = "N";
    }

    public Registration(final String ssn, final String firstname, final String lastName, final String dob,
        final String zip)
    {
        this.ssnOrAlternateId = ssn;
        this.dob = dob;
        this.zip = zip;

        // First and last name are wrapped in one Name object, so setName replaces both parts
        // together.
        this.name = new Name(firstname, lastName);

        this.registerWithAccountNumber = false;
        this.divTokenized = "N";
    }

    public AccountNumber getAccountNumber()
    {
        return accountNumber;
    }

    public String getDivTokenized()
    {
        return divTokenized;
    }

    public String getDob()
    {
        return dob;
    }

    public Identification getIdentification()
    {
        return identification;
    }

    public Name getName()
    {
        return name;
    }

    public Boolean getRegisterWithAccountNumber()
    {
        return registerWithAccountNumber;
    }

    public String getSsnOrAlternateId()
    {
        return ssnOrAlternateId;
    }

    public String getZip()
    {
        return zip;
    }

    public void setAccountNumber(final AccountNumber accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    public void setDivTokenized(final String divTokenized)
    {
        this.divTokenized = divTokenized;
    }

    public void setDob(final String dob)
    {
        this.dob = dob;
    }

    public void setIdentification(final Identification identification)
    {
        this.identification = identification;
    }

    public void setName(final Name name)
    {
        this.name = name;
    }

    public void setRegisterWithAccountNumber(final Boolean registerWithAccountNumber)
    {
        this.registerWithAccountNumber = registerWithAccountNumber;
    }

    public void setSsnOrAlternateId(final String ssnOrAlternateId)
    {
        this.ssnOrAlternateId = ssnOrAlternateId;
    }

    public void setZip(final String zip)
    {
        this.zip = zip;
    }
    
}
