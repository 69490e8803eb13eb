package com.galdavan.accountcenter.core.provider;

/**
 * The host's credentials and names for the account centre: the API key and secret (sent as OAuth
 * client id and secret), the retailer and the remote configuration to load.
 */
public class ADSKey {
    private final String apiKey;
    private final String apiSecret;
    private final String retailerName;
    private final String configurationName;

    public ADSKey(String apiKey, String apiSecret, String retailerName, String configurationName) {
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        this.retailerName = retailerName;
        this.configurationName = configurationName;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getClientId() {
        return apiKey;
    }

    public String getClientSecret() {
        return apiSecret;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public String getConfigurationName() {
        return configurationName;
    }

    /**
     * Names the configuration a stored value belongs to, so values of another configuration are
     * not read back.
     */
    public String getConfigurationVersionSignifier() {
        return retailerName + "-" + configurationName;
    }
}
