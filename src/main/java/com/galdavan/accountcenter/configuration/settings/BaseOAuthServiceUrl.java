package com.galdavan.accountcenter.configuration.settings;

/**
 * The base URL of the OAuth services, as ADSNACModule picks it for the environment.
 */
public class BaseOAuthServiceUrl {
    private final String url;

    public BaseOAuthServiceUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
