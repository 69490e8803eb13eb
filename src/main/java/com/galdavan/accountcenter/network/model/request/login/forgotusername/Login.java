/*
 * Groups a username or account number, an Identification built from a type and value, and a zip
 * code, each exposed to Gson under its field name.
 */
package com.galdavan.accountcenter.network.model.request.login.forgotusername;

import com.galdavan.accountcenter.network.model.request.common.Identification;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;

import ads.com.google.gson.annotations.Expose;

public class Login {
    @Expose
    private Identification identification;

    @Expose
    private String userNameOrAccountNumber;

    @Expose
    private String zip;

    /**
     * Type and value are wrapped into one Identification object, so the JSON nests them under
     * identification instead of placing them beside zip.
     */
    public Login(String userNameOrAccountNumber, IdentificationType type, String value, String zip) {
        this.userNameOrAccountNumber = userNameOrAccountNumber;
        this.identification = new Identification(type, value);
        this.zip = zip;
    }

    public Identification getIdentification() {
        return identification;
    }

    public String getUserNameOrAccountNumber() {
        return userNameOrAccountNumber;
    }

    public String getZip() {
        return zip;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    public void setUserNameOrAccountNumber(String userName) {
        this.userNameOrAccountNumber = userName;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
