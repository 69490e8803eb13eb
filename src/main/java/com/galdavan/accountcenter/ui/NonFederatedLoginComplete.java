package com.galdavan.accountcenter.ui;

import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.network.model.response.login.LoginDTO;

/**
 * Posted when a username/password or PIN sign-in has completed.
 */
public class NonFederatedLoginComplete extends BaseLoginComplete {

    public NonFederatedLoginComplete(LoginDTO loginDTO, String username, EncryptedKey key) {
        super(loginDTO, username, key);
    }
}
