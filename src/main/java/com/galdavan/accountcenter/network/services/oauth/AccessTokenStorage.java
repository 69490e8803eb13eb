/*
 * Contract for storing one access token, checking whether one is present, and reading it back
 * wrapped for bearer use.
 */
package com.galdavan.accountcenter.network.services.oauth;

public interface AccessTokenStorage {

    public BearerTokenStore getAccessToken();

    public boolean hasValue();

    public void setAccessToken(String value);
}
