package com.galdavan.accountcenter.configuration.settings;

import ads.com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.core.provider.ADSKey;

/**
 * The device identifier token the server hands out once a device is registered for an account.
 * It is sent back on sign-in, with the account's URL name, so the device is not challenged again.
 */
public class DeviceToken {
    @Expose
    private String cookieValue;
    @Expose
    private String accountUrlName;

    public DeviceToken(User user, ADSKey key, String cookieValue) {
        this.cookieValue = cookieValue;
        if (user != null && user.getAccount() != null && user.getAccount().getAccountHandle() != null) {
            this.accountUrlName = user.getAccount().getAccountHandle().getAccountUrlName();
        }
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public String getAccountUrlName() {
        return accountUrlName;
    }
}
