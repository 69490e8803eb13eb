/*
 * Pairs a username and a password as two independent mutable fields. Either constructor or the
 * setters fill them, and nothing here checks that either is non-null or non-empty.
 */
package com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.oauth;

import java.io.Serializable;

/**
 * The username and password an out-of-band code request is made for.
 */
public class UserCredentials implements Serializable {
    private String username;
    /**
     * Kept as a plain String, and getPassword returns it exactly as stored.
     */
    private String password;

    public UserCredentials() {
    }

    public UserCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
