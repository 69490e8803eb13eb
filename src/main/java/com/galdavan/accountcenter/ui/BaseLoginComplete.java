/*
 * Holds the outcome of a finished login: the login response, the username and an encrypted key set
 * by the constructor, plus a password that is set separately. Subclasses can reach all four fields
 * directly because they are protected.
 */
package com.galdavan.accountcenter.ui;

import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.network.model.response.login.LoginDTO;

public abstract class BaseLoginComplete {
    protected LoginDTO loginDTO;
    protected String username;
    protected String userPassword;
    protected EncryptedKey encryptedKey;

    public BaseLoginComplete(LoginDTO loginDTO, String username, EncryptedKey encryptedKey) {
        this.loginDTO = loginDTO;
        this.username = username;
        this.encryptedKey = encryptedKey;
    }

    public EncryptedKey getEncryptedKey() {
        return encryptedKey;
    }

    public LoginDTO getLoginDTO() {
        return loginDTO;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The only place the password is assigned, so getUserPassword returns null until this has been
     * called.
     */
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
