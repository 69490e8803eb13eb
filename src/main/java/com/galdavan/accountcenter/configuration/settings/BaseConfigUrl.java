package com.galdavan.accountcenter.configuration.settings;

/**
 * The base URL of the configuration service, as ADSNACModule picks it for the environment.
 */
public class BaseConfigUrl {
    private final String url;

    public BaseConfigUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
