/*
 * Keeps the current access token in memory behind AccessTokenStorage. It starts from an empty
 * token and replaces the held BearerTokenStore with a new object on every set.
 */
package com.galdavan.accountcenter.network.services.oauth;

import ads.javax.inject.Inject;

public class InMemoryTokenStorage implements AccessTokenStorage {

    private BearerTokenStore accessToken;

    @Inject
    public InMemoryTokenStorage() {
        accessToken = new BearerTokenStore( "" );
    }

    @Override
    public BearerTokenStore getAccessToken() {
        return accessToken;
    }

    @Override
    public boolean hasValue() {
        // Null and empty both count as having no value, so the starting empty token reports false
        // until a non-empty string is set.
        return accessToken.getValue() != null && accessToken.getValue().length() > 0;
    }

    @Override
    public void setAccessToken(String value) {
        accessToken = new BearerTokenStore( value );
    }

}
