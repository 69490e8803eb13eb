/*
 * Serializable holder for a first and last name. The empty constructor leaves both null until the
 * setters fill them, and no value is checked.
 */
package com.galdavan.accountcenter.network.model.request.common;

import java.io.Serializable;

/**
 * A person's first and last name, as registration sends them.
 */
public class Name implements Serializable {
    private String firstName;
    private String lastName;

    public Name() {
    }

    public Name(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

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
