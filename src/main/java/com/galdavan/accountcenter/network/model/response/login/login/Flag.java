/*
 * Holds one key and value pair as Strings. They can be set by the plain setters or by withKey and
 * withValue, which return this so a flag can be built in one chain, as in new
 * Flag().withKey(k).withValue(v).
 */
package com.galdavan.accountcenter.network.model.response.login.login;

import java.io.Serializable;

/**
 * One user flag: a key and its value.
 */
public class Flag implements Serializable {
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

    public Flag withKey(String key) {
        this.key = key;
        return this;
    }

    public Flag withValue(String value) {
        this.value = value;
        return this;
    }
}
