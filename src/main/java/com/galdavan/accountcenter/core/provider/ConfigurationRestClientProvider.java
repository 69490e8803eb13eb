/*
 * Builds one Retrofit RestAdapter for the configuration service when constructed and returns that
 * same instance from getRestAdapter on every call. The endpoint comes from BaseConfigUrl, requests
 * pass through the given interceptor and client, failures go to the error handler, and bodies are
 * converted with the supplied Gson.
 */
package com.galdavan.accountcenter.core.provider;

import ads.com.google.gson.Gson;
import ads.retrofit.ErrorHandler;
import ads.retrofit.RequestInterceptor;
import ads.retrofit.RestAdapter;
import ads.retrofit.client.Client;
import ads.retrofit.converter.GsonConverter;

import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.core.logging.Logger;

/**
 * Provider component for configuration client.
 *
 */
public class ConfigurationRestClientProvider {
    private static final String TAG = "ConfigurationRestClientProvider";
    private RestAdapter restAdapter;

    /**
     * The base URL is read once here, so the adapter keeps whatever endpoint BaseConfigUrl
     * reported at construction.
     */
    public ConfigurationRestClientProvider(BaseConfigUrl baseUrl,
                                           Client client,
                                           Gson gson,
                                           ErrorHandler errorHandler,
                                           RequestInterceptor requestInterceptor,
                                           Logger logger){
        // Logging is FULL, so
        // headers and bodies of configuration requests go to the given logger.
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(baseUrl.getUrl())
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(errorHandler)
                .setClient(client)
                .setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(logger)
                .build();
    }

    /**
     * Returns the adapter built in the constructor; no new adapter is created per call.
     */
    public RestAdapter getRestAdapter() {
        return restAdapter;
    }
}
