/*
 * Holds a first and a last name as two separate nullable Strings with plain getters and setters.
 * Joining them for display is left to the caller.
 */
package com.galdavan.accountcenter.network.model.response.common;

import java.io.Serializable;

/**
 * A customer's name, as an authorised buyer carries it.
 */
public class Customer implements Serializable {
    private String firstName;
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
