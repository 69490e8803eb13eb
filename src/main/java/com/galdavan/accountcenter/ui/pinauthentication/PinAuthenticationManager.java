package com.galdavan.accountcenter.ui.pinauthentication;

import ads.javax.inject.Inject;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.utility.SharedPrefUtility;

/**
 * Whether sign-in with a PIN is offered: the configuration must allow it, and the service must not
 * have revoked the refresh token the PIN unlocks.
 */
public class PinAuthenticationManager {
    private static final String PIN_REFRESH_TOKEN_REVOKED = "PIN_REFRESH_TOKEN_REVOKED";

    @Inject
    ADSNACPlugin plugin;

    @Inject
    ConfigMapper configMapper;

    private boolean afterLoginSuccess;

    public PinAuthenticationManager() {
        Injector.inject(this);
    }

    public boolean isPinConfigurationEnabled() {
        return configMapper.get("nativeAndroidPinEnabled").toBoolean()
                && configMapper.get("pinEnabled").toBoolean();
    }

    /**
     * Set once a sign-in has succeeded online, so the PIN can be offered.
     */
    public void setAfterLoginSuccess(boolean afterLoginSuccess) {
        this.afterLoginSuccess = afterLoginSuccess;
    }

    public boolean isAfterLoginSuccess() {
        return afterLoginSuccess;
    }

    public void setPinPreviouslyRevoked(boolean revoked) {
        SharedPrefUtility.saveBooleanToSharedPreferences(plugin.getApplication(), PIN_REFRESH_TOKEN_REVOKED, revoked);
    }

    public boolean wasPinPreviouslyRevoked() {
        return SharedPrefUtility.getBooleanFromSharedPreferences(plugin.getApplication(), PIN_REFRESH_TOKEN_REVOKED, false);
    }
}
