package com.galdavan.accountcenter.network.model.response.authtoken;

import com.galdavan.accountcenter.network.model.response.login.OAuthTokenLoginResponse;

/**
 * Posted when a single sign-on request (login or link) has given the SDK its tokens.
 */
public class AuthTokenResponse {
    private final OAuthTokenLoginResponse tokenResponse;

    public AuthTokenResponse(OAuthTokenLoginResponse tokenResponse) {
        this.tokenResponse = tokenResponse;
    }

    public OAuthTokenLoginResponse getTokenResponse() {
        return tokenResponse;
    }
}
