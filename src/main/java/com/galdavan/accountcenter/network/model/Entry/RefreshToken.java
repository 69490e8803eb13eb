/*
 * Process-wide holder, reached through getInstance, for the refresh token and a flag saying
 * whether sign-in used a PIN; both stay at their defaults, null and false, until set.
 */
package com.galdavan.accountcenter.network.model.Entry;

import com.galdavan.accountcenter.utility.StringUtility;

/**
 * Singleton holding the refresh token and whether
 * the sign-in was done with a PIN.
 */
public class RefreshToken {
    private static RefreshToken instance;

    private boolean isSignInWithPin;
    private String token;

    public static RefreshToken getInstance() {
        if(instance == null) {
            instance = new RefreshToken();
        }

        return instance;
    }

    private RefreshToken(){

    }

    public String getToken() {
        return token;
    }

    /**
     * A null or blank token, as judged by StringUtility.isNullOrBlank, counts as absent.
     */
    public boolean hasToken() {
        return !StringUtility.isNullOrBlank(token);
    }

    public boolean isSignInWithPin() {
        return isSignInWithPin;
    }

    public void setSignInWithPin(boolean isSignInWithPin) {
        this.isSignInWithPin = isSignInWithPin;
    }

    public void setToken(String token){
        this.token = token;
    }

    @Override
    public String toString() {
        // Returns the raw token, so this gives null when none has been set.
        return token;
    }
}
