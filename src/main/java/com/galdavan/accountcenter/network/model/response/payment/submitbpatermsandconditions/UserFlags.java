/*
 * Wraps a list of UserFlag entries. The list starts empty, so getFlags returns an empty list
 * rather than null until setFlags replaces it.
 */
package com.galdavan.accountcenter.network.model.response.payment.submitbpatermsandconditions;

import ads.com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class UserFlags {

    @Expose
    private List<UserFlag> flags = new ArrayList<>();

    public List<UserFlag> getFlags() {
        return this.flags;
    }

    public void setFlags(final List<UserFlag> flags) {
        this.flags = flags;
    }
}
