/*
 * Names a configuration and the Environment it belongs to, as a NetworkRequest whose two fields
 * Gson writes under their field names. The constructor sets both, and setters can replace them
 * later.
 */
package com.galdavan.accountcenter.network.model.request.configuration;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.client.api.Environment;

import ads.com.google.gson.annotations.Expose;

public class ConfigurationRequest implements NetworkRequest {
    /**
     * Spelled with a lowercase n, unlike the constructor parameter; the field name is the JSON
     * key, so renaming it changes the wire format.
     */
    @Expose
    String configurationname;

    @Expose
    Environment environment;

    public ConfigurationRequest(String configurationName, Environment environment) {
        this.configurationname = configurationName;
        this.environment = environment;
    }

    public String getConfigurationname() {
        return configurationname;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void setConfigurationname(String configurationname) {
        this.configurationname = configurationname;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    /**
     * Always answers false, unlike OAuthCreditLimitIncreaseRequest, which turns the flag on in its
     * constructor.
     */
    @Override
    public boolean showsNetworkError() {
        return false;
    }
}
