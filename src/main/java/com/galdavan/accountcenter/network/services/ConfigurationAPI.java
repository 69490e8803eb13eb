/*
 * Retrofit interface that fetches combined configuration and images. Each call has two forms: the
 * one taking a Callback runs asynchronously and returns nothing, and the other returns the parsed
 * result directly and blocks the calling thread.
 */
package com.galdavan.accountcenter.network.services;

import ads.retrofit.Callback;
import ads.retrofit.http.GET;
import ads.retrofit.http.Path;
import ads.retrofit.http.Query;

import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationResponse;
import com.galdavan.accountcenter.network.model.response.configuration.ImageResponse;

public interface ConfigurationAPI {
    /**
     * The cachebuster query value only has to differ between calls; ConfigurationService passes a
     * random UUID.
     */
    @GET("/config/combined/{configurationname}/android/en/")
    void configuration(@Path("configurationname") String configurationname,
                       @Query("cachebuster") String cachebuster,
                       Callback<ConfigurationResponse> configurationResponse);
    @GET("/config/combined/{configurationname}/android/en/")
    ConfigurationResponse configuration(@Path("configurationname") String configurationname,
                                         @Query("cachebuster") String cachebuster);

    @GET("/{url}")
    void getImage(@Path(value = "url") String url, Callback<ImageResponse> ImageResponse);

    @GET("{path}")
    ImageResponse getImage(@Path("path") String path);

    /**
     * With encode=false the name goes into the path unescaped, so a value such as a/b yields
     * /combined/a/b/android/.
     */
    @GET("/combined/{configurationname}/android/")
    ConfigurationResponse newConfiguration(@Path(value = "configurationname", encode = false) String configurationname,
                                          @Query("cachebuster") String cachebuster);

    @GET("/combined/{configurationname}/android/")
    void newConfiguration(@Path(value = "configurationname", encode = false) String configurationname,
                          @Query("cachebuster") String cachebuster,
                          Callback<ConfigurationResponse> configurationResponse);
}
