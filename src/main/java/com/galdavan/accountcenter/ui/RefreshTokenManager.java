package com.galdavan.accountcenter.ui;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.network.model.Entry.RefreshToken;
import com.galdavan.accountcenter.utility.ExceptionHandler;

import java.security.GeneralSecurityException;

/**
 * Keeps the refresh token (and the signed-in user) encrypted under a key derived from the PIN,
 * so that the PIN alone can sign the user in again. A wrong PIN decrypts nothing.
 */
public class RefreshTokenManager {
    private ADSNACPlugin plugin;
    private String pin;

    public void setPlugin(ADSNACPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * The PIN of this session, under which the token is stored.
     */
    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * Stores the current refresh token, and the user, under the session's PIN; without a PIN or a
     * token nothing is stored.
     */
    public void generateAndStoreEncryptedTokenForPIN() {
        if (pin == null || plugin == null || !RefreshToken.getInstance().hasToken()) {
            return;
        }
        try {
            EncryptedKey key = Configurator.generateEncryptedKey(pin);
            Configurator.StoreSecureConfiguration(plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), key, RefreshToken.getInstance());
            if (plugin.getUser() != null) {
                Configurator.StoreSecureConfiguration(plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), key, plugin.getUser());
            }
        } catch (GeneralSecurityException e) {
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * The refresh token stored under this PIN, or null when the PIN is wrong or none is stored.
     */
    public RefreshToken loadTokenForPIN(String pin) {
        return load(pin, RefreshToken.class);
    }

    public User loadUserTokenForPIN(String pin) {
        return load(pin, User.class);
    }

    public String getUserNameTokenForPIN(String pin) {
        User user = loadUserTokenForPIN(pin);
        return user != null ? user.getUsername() : null;
    }

    private <T> T load(String pin, Class<T> type) {
        if (pin == null || plugin == null) {
            return null;
        }
        try {
            EncryptedKey key = Configurator.generateEncryptedKey(pin);
            return Configurator.LoadEncryptedConfiguration(plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), key, type);
        } catch (GeneralSecurityException e) {
            ExceptionHandler.handleException(e);
            return null;
        }
    }
}
