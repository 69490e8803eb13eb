package com.galdavan.accountcenter.network.model.request;

import ads.retrofit.Callback;

import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

/**
 * Generic implementation of NetworkRequestWithCallback. Intended start point for creating
 * new network request classes.
 *
 * Represents a network request for which any callback can be provided through setCallback.
 *
 * If no callback has been set, getCallback returns a new TypedErrorHandlingCallback for the
 * configured error type; the callback field itself is left unset.
 */
public abstract class OAuthRequestWithCallback<Request extends BaseRequest, Response> extends OAuthRequest<Request> implements NetworkRequestWithCallback<Response> {
    /**
     * Transient so the callback is never serialized with the request body.
     */
    protected transient Callback<Response> callback;
    private final transient Class<? extends BaseServiceError> errorType;

    /**
     * The error type is fixed at construction and used only by the fallback callback built in
     * getCallback.
     */
    public OAuthRequestWithCallback(Class<? extends BaseServiceError> errorType) {
        this.errorType = errorType;
    }

    @Override
    public Callback<Response> getCallback() {
        // Each call without a set callback builds a fresh TypedErrorHandlingCallback, so two calls
        // return different instances and the field stays null.
        if(callback == null) {
            return new TypedErrorHandlingCallback<>(this, errorType);
        }
        return callback;
    }

    public void setCallback(Callback<Response> callback) {
        this.callback = callback;
    }
}
