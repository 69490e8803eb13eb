package com.galdavan.accountcenter.network.model.response.login;

import ads.com.google.gson.annotations.SerializedName;

/**
 * The reply of the OAuth token endpoint: the tokens of a sign-in or a refresh.
 */
public class OAuthTokenLoginResponse {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("expires_in")
    private Long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }
}
