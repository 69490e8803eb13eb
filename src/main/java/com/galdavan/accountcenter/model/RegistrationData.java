/*
 * Mutable container for registration fields. The string fields start as empty strings and formOfId
 * as 0, so the getters return those values rather than null until a setter runs.
 */
package com.galdavan.accountcenter.model;

/**
 *
 * Container object that holds the registration data that needs to be passed back to the
 * parent application
 *
 */
public class RegistrationData {
    /**
     * The setters store whatever they receive, including null, so the non-null starting values
     * last only until a setter is called with null.
     */
    private String ssn_sin = "";
    private String nin = "";
    private String accountNo = "";
    private String zipcode = "";
    private int formOfId = 0;

    public String getAccountNo() {
        return accountNo;
    }

    public int getFormOfId() {
        return formOfId;
    }

    public String getNin() {
        return nin;
    }

    public String getSsn_sin() {
        return ssn_sin;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setFormOfId(int formOfId) {
        this.formOfId = formOfId;
    }

    public void setNin(String nin) {
        this.nin = nin;
    }

    public void setSsn_sin(String ssn_sin) {
        this.ssn_sin = ssn_sin;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }


}
