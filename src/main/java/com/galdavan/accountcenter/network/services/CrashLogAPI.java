/*
 * Retrofit interface that uploads one crash record with PUT to /{id}.json and reports the raw HTTP
 * Response to an asynchronous callback.
 */
package com.galdavan.accountcenter.network.services;

import ads.retrofit.Callback;
import ads.retrofit.client.Response;
import ads.retrofit.http.Body;
import ads.retrofit.http.PUT;
import ads.retrofit.http.Path;

import com.galdavan.accountcenter.network.model.request.common.CrashLogData;

public interface CrashLogAPI {
    @PUT("/{id}.json")
    public void logCrash(@Path("id") String uniqueId, @Body CrashLogData crashData, Callback<Response> logResponse);
}
