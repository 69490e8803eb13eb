/*
 * Turns a typed Retrofit reply into another type and routes the outcome. On success the mapper
 * runs first, and the mapped value goes to the given Callback or, when none was supplied, is
 * posted to the inherited bus. On failure the error goes to the Callback when there is one;
 * otherwise it goes to the base class's error handling, which was built from the request and error
 * class passed to the constructor.
 */
package com.galdavan.accountcenter.network.services.oauth;

import ads.retrofit.Callback;
import ads.retrofit.RetrofitError;
import ads.retrofit.client.Response;

import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.model.ResponseMapper;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public class MappingResponseHandler<From,To> extends TypedErrorHandlingCallback<From> {

    protected final ResponseMapper<From,To> mapper;
    private final Callback<To> callback;


    public MappingResponseHandler(ResponseMapper<From, To> mapper, NetworkRequest request,
                                  Class<? extends BaseServiceError> classOf, Callback<To> callback) {
        super(request, classOf);

        this.mapper = mapper;
        this.callback = callback;
    }

    @Override
    public void failure(RetrofitError error) {
        if (callback != null) {
            callback.failure(error);
        } else {
            super.failure(error);
        }
    }

    @Override
    public void success(From from, Response response) {
        // The mapper runs before the null check, so both delivery paths receive the mapped value.
        // If map throws, neither the callback nor the bus is reached.
        To to = mapper.map(from);
        if (callback != null) {
            callback.success(to, response);
        } else {
            bus.post(to);
        }
    }
}
