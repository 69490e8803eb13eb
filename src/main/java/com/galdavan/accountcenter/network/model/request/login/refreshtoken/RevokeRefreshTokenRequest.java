/*
 * Holds one refresh token for revocation; unlike the refresh request, it does not implement
 * NetworkRequest.
 */
package com.galdavan.accountcenter.network.model.request.login.refreshtoken;

/**
 * Request parameters for revoking a refresh token.
 */
public class RevokeRefreshTokenRequest {

    String refreshToken;

    public RevokeRefreshTokenRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
