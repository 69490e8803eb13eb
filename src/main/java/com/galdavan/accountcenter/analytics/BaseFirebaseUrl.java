package com.galdavan.accountcenter.analytics;

/**
 * The base URL of the crash-log service, as ADSNACModule picks it for the environment.
 */
public class BaseFirebaseUrl {
    private final String baseUrl;

    public BaseFirebaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
