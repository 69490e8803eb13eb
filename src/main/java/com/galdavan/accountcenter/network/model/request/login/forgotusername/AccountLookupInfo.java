/*
 * Holds the four lookup values (username or account number, identification type, identification
 * value and postal code) as a Serializable bean. Gson writes each value under its field name. The
 * constructor sets all four, and setters can replace them.
 */
package com.galdavan.accountcenter.network.model.request.login.forgotusername;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Locale;

public class AccountLookupInfo implements Serializable {

    @SerializedName("userNameOrAccountNumber")
    @Expose
    private String userNameOrAccountNumber;

    @SerializedName("identificationType")
    @Expose
    private String identificationType;

    @SerializedName("identificationValue")
    @Expose
    private String identificationValue;

    @SerializedName("postalCode")
    @Expose
    private String postalCode;

    public AccountLookupInfo(String userNameOrAccountNumber, String identificationType, String identificationValue, String postalCode) {
        this.userNameOrAccountNumber = userNameOrAccountNumber;
        this.identificationType = identificationType;
        this.identificationValue = identificationValue;
        this.postalCode = postalCode;
    }

    /**
     * Upper-cases with Locale.US on every read, so a stored "abc" comes back as "ABC" whatever the
     * device locale, and a null type throws NullPointerException. Gson reads the field directly
     * rather than through this getter, so the JSON holds the stored casing.
     */
    public String getIdentificationType() {
        return identificationType.toUpperCase(Locale.US);
    }

    public String getIdentificationValue() {
        return identificationValue;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getUserNameOrAccountNumber() {
        return userNameOrAccountNumber;
    }

    public void setIdentificationType(String identificationType) {
        this.identificationType = identificationType;
    }

    public void setIdentificationValue(String identificationValue) {
        this.identificationValue = identificationValue;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setUserNameOrAccountNumber(String userNameOrAccountNumber) {
        this.userNameOrAccountNumber = userNameOrAccountNumber;
    }
}
