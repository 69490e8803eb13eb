package com.galdavan.accountcenter.configuration.settings;

import ads.com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.network.model.response.common.Account;

import java.io.Serializable;

/**
 * The signed-in user: the account data of the last sign-in, kept encrypted for offline use, with
 * the username and the key it is encrypted under.
 */
public class User implements Serializable {
    @Expose
    private Account account;
    @Expose
    private String username;
    private transient EncryptedKey encryptedKey;

    public User(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public EncryptedKey getEncryptedKey() {
        return encryptedKey;
    }

    public void setEncryptedKey(EncryptedKey encryptedKey) {
        this.encryptedKey = encryptedKey;
    }
}
