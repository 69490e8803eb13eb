package com.galdavan.accountcenter.configuration.security;

import java.io.Serializable;

/**
 * A secret key derived from the user's credentials (or PIN token); the user's stored
 * configuration is encrypted under it.
 */
public class EncryptedKey implements Serializable {
    private final byte[] secretKey;

    public EncryptedKey(byte[] secretKey) {
        this.secretKey = secretKey;
    }

    public byte[] getSecretKey() {
        return secretKey;
    }
}
