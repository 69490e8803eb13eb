package com.galdavan.accountcenter.core.provider;

import ads.com.google.gson.Gson;
import ads.retrofit.ErrorHandler;
import ads.retrofit.RequestInterceptor;
import ads.retrofit.RestAdapter;
import ads.retrofit.client.Client;
import ads.retrofit.converter.GsonConverter;

import com.galdavan.accountcenter.analytics.BaseFirebaseUrl;
import com.galdavan.accountcenter.core.logging.Logger;

/**
 * Provider component for creating new instances of Retrofit RestAdapter objects, using the
 * base Firebase URL.
 *
 */
public class ADSFirebaseRestClientProvider {

    private RestAdapter restAdapter;

    /**
     * Generates a new instance of the Retrofit RestAdapter.
     *
     * @param baseUrl Base Firebase URL.
     * @param client Client object.
     * @param gson GSON library.
     * @param errorHandler Error handler.
     * @param requestInterceptor Request interceptor.
     * @param logger Logging wrapper.
     */
    public ADSFirebaseRestClientProvider(BaseFirebaseUrl baseUrl,
                                         Client client,
                                         Gson gson,
                                         ErrorHandler errorHandler,
                                         RequestInterceptor requestInterceptor,
                                         Logger logger)
    {
        // Built once here and shared through getRestAdapter. Logging is fixed at NONE, so the
        // logger is attached but receives no request or response output. The error handler set
        // here applies to every service created from this adapter.
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(baseUrl.getBaseUrl())
                .setRequestInterceptor(requestInterceptor)
                .setClient(client)
                .setErrorHandler(errorHandler)
                .setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(logger)
                .build();
    }

    /**
     * Returns the RestAdapter built by this provider.
     *
     * @return The RestAdapter instance.
     */
    public RestAdapter getRestAdapter() {
        // Returns the same instance on every call; callers share one adapter and its interceptor,
        // client and converter.
        return restAdapter;
    }
}
