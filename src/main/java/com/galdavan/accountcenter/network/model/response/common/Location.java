/*
 * Holds three address parts: a first address line, a city and a state. Each is a nullable String
 * set on its own, and unlike the profile Address there is no second line or zip here.
 */
package com.galdavan.accountcenter.network.model.response.common;

import java.io.Serializable;

/**
 * Where a transaction was made.
 */
public class Location implements Serializable {
    private String addressLine1;
    private String city;
    private String state;

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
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
}
