/*
 * Holds one token string, fixed at construction, and returns it either raw or with the Bearer
 * prefix used in HTTP Authorization headers.
 */
package com.galdavan.accountcenter.network.services.oauth;

public class BearerTokenStore {

    private final String accessToken;

    public BearerTokenStore(String token) {
        this.accessToken = token;
    }

    /**
     * A null token yields the text "Bearer null", because StringBuilder appends a null String as
     * that word.
     */
    public String getBearer() {
        StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        sb.append(accessToken);
        return sb.toString();
    }

    public String getValue() {
        return accessToken;
    }
}
