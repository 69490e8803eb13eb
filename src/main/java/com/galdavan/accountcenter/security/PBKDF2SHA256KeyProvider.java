/*
 * Turns a password into a 32-byte AES key with PBKDF2 over HMAC-SHA256. The two getKey forms
 * differ only in their salt. encrypt runs AES-GCM with a fresh IV and returns the IV followed by
 * the cipher text and tag. decrypt expects exactly that layout, and data round-trips only when the
 * key comes from the same password, salt and iteration count.
 */
package com.galdavan.accountcenter.security;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Derives 256-bit keys with PBKDF2 (HMAC-SHA256) and encrypts configuration with AES-GCM under
 * them. The cipher text carries its random IV in front.
 */
public class PBKDF2SHA256KeyProvider {
    /**
     * Given in bits, as PBEKeySpec expects; 256 bits gives a 32-byte key, which selects AES-256.
     */
    private static final int KEY_LENGTH = 256;
    /**
     * A 12-byte nonce, the standard GCM size; it is also the prefix length that decrypt splits
     * off.
     */
    private static final int IV_LENGTH = 12;
    /**
     * Tag length in bits, so GCM appends 16 tag bytes to the cipher text.
     */
    private static final int TAG_LENGTH = 128;

    /**
     * A key from the password alone, salted with the password's own digest.
     */
    public byte[] getKey(String password, int iterations) throws GeneralSecurityException {
        // The salt depends only on the password, so the same password and iteration count always
        // give the same key.
        return derive(password, MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)), iterations);
    }

    /**
     * A key from username and password, salted with the username.
     */
    public byte[] getKey(String username, String password, int iterations) throws GeneralSecurityException {
        // The same username, password and iteration count always give the same key.
        return derive(password, username.getBytes(StandardCharsets.UTF_8), iterations);
    }

    private byte[] derive(String password, byte[] salt, int iterations) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, iterations, KEY_LENGTH);
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
    }

    public byte[] encrypt(byte[] secretKey, String plainText) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        // A new random IV on each call means encrypting the same text twice gives different
        // output; GCM requires that an IV never repeats under one key.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey, "AES"), new GCMParameterSpec(TAG_LENGTH, iv));
        byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // copyOf zero-pads the IV to the full length, and the cipher text is then copied in from
        // index 12. For example, 5 plain bytes give 21 cipher bytes and a 33-byte result.
        byte[] result = Arrays.copyOf(iv, IV_LENGTH + cipherText.length);
        System.arraycopy(cipherText, 0, result, IV_LENGTH, cipherText.length);
        return result;
    }

    public byte[] decrypt(byte[] secretKey, byte[] encrypted) throws GeneralSecurityException {
        // At least one byte must follow the IV, so input of 12 bytes or fewer is refused here.
        if (encrypted == null || encrypted.length <= IV_LENGTH) {
            throw new GeneralSecurityException("Nothing to decrypt");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The IV is read from the first 12 bytes. doFinal throws a GeneralSecurityException when
        // the tag does not verify, as with a wrong key or altered bytes.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKey, "AES"),
                new GCMParameterSpec(TAG_LENGTH, encrypted, 0, IV_LENGTH));
        return cipher.doFinal(encrypted, IV_LENGTH, encrypted.length - IV_LENGTH);
    }
}
