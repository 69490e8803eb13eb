/*
 * Holds five parts of a postal address, two street lines, city, state and zip, each a separate
 * nullable String with its own getter and setter. The class does no joining, trimming or checking.
 */
package com.galdavan.accountcenter.network.model.response.login.login;

import java.io.Serializable;

/**
 * A postal address of the profile.
 */
public class Address implements Serializable {
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    /**
     * Kept as a String, so leading zeros and ZIP+4 forms such as 12345-6789 survive unchanged.
     */
    private String zip;

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
