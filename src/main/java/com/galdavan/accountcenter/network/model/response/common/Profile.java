/*
 * Groups a user's address, email, name, phone entries and preferences into one Gson-annotated
 * Serializable bean that can be built with setters or chained with-methods. Beyond plain
 * accessors, getCellPhone picks one entry out of the phone list by comparing each entry's type
 * text with the string form of PhoneType.CELL_PHONE. Nested objects and the list are stored by
 * reference, so changes made to them elsewhere show through this object.
 */
package com.galdavan.accountcenter.network.model.response.common;

import com.galdavan.accountcenter.network.model.request.mobile.PhoneType;
import com.galdavan.accountcenter.network.model.response.login.login.Address;
import com.galdavan.accountcenter.network.model.response.login.login.Preferences;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Profile implements Serializable {
    @Expose
    private Address address;

    @Expose
    private Email email;

    @Expose
    private Name name;

    /**
     * The setter, with-method and getter pass the same List reference through, so adding to the
     * returned list changes this profile's phones.
     */
    @Expose
    private List<Phone> phoneList;

    @Expose
    private Preferences preferences;

    public Address getAddress() {
        return address;
    }

    /**
     * Returns the first match in list order, so a second cell entry is ignored, and returns null
     * when the list is null, empty or has no match; calling equals on the constant means a null
     * type just fails to match, but a null element in the list throws NullPointerException.
     */
    public Phone getCellPhone() {
        if (null != this.phoneList) {
            for (Phone phone : this.phoneList) {
                if (PhoneType.CELL_PHONE.toString().equals(phone.getType())) {
                    return phone;
                }
            }
        }

        return null;
    }

    public Email getEmail() {
        return email;
    }

    public Name getName() {
        return name;
    }

    public List<Phone> getPhoneList() {
        return phoneList;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setEmail(Email email) {
        this.email = email;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public void setPhoneList(List<Phone> phoneList) {
        this.phoneList = phoneList;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Assigns and returns this, so new Profile().withName(n).withEmail(e) builds one object in a
     * single chain without copies.
     */
    public Profile withAddress(Address address) {
        this.address = address;
        return this;
    }

    public Profile withEmail(Email email) {
        this.email = email;
        return this;
    }

    public Profile withName(Name name) {
        this.name = name;
        return this;
    }

    public Profile withPhoneList(List<Phone> phoneList) {
        this.phoneList = phoneList;
        return this;
    }

    public Profile withPreferences(Preferences preferences) {
        this.preferences = preferences;
        return this;
    }
}
