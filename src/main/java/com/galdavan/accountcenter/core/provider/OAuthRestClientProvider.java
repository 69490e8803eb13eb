/*
 * Builds one Retrofit RestAdapter for the OAuth token service at construction, pointed at the
 * BaseOAuthServiceUrl endpoint, and hands out that same instance from getRestAdapter.
 */
package com.galdavan.accountcenter.core.provider;

import ads.com.google.gson.Gson;
import ads.retrofit.ErrorHandler;
import ads.retrofit.RestAdapter;
import ads.retrofit.client.Client;
import ads.retrofit.converter.GsonConverter;

import com.galdavan.accountcenter.configuration.settings.BaseOAuthServiceUrl;
import com.galdavan.accountcenter.core.logging.Logger;

/**
 * Provider component for the RestAdapter tasked with retrieving an OAuth token.
 *
 */
public class OAuthRestClientProvider {
    private RestAdapter restAdapter;

    public OAuthRestClientProvider(BaseOAuthServiceUrl baseUrl,
                                   Client client,
                                   Gson gson,
                                   ErrorHandler errorHandler,
                                   Logger logger){
        // No RequestInterceptor is set here, unlike the configuration provider, and with log level
        // NONE the logger receives no request or response output.
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(baseUrl.getUrl())
                .setClient(client)
                .setErrorHandler(errorHandler)
                .setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(logger)
                .build();
    }

    public RestAdapter getRestAdapter() {
        return restAdapter;
    }
}
