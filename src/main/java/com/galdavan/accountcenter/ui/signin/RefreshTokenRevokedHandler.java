package com.galdavan.accountcenter.ui.signin;

/**
 * Posted when the service has revoked the refresh token a PIN unlocks: sign-in falls back to the
 * username and password.
 */
public class RefreshTokenRevokedHandler {
}
