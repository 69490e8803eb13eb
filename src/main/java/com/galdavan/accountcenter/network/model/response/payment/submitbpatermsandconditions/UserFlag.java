/*
 * Holds one key and value pair as Strings with plain getters and setters. Unlike the login Flag,
 * it has no chaining with-methods.
 */
package com.galdavan.accountcenter.network.model.response.payment.submitbpatermsandconditions;

import java.io.Serializable;

/**
 * One user flag the bill-pay agreement sets.
 */
public class UserFlag implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
