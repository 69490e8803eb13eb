/*
 * Base for requests whose body is serialized under the JSON key "request", with a per-request flag
 * for showing network errors that starts off false.
 */
package com.galdavan.accountcenter.network.model.request;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

import ads.com.google.gson.annotations.SerializedName;

public abstract class OAuthRequest<Request extends BaseRequest> implements NetworkRequest {
    @SerializedName("request")
    protected Request request;

    /**
     * Marked transient, so Gson leaves the flag out of the serialized request body.
     */
    protected transient boolean showNetworkError = false;

    public void setShowsNetworkError(boolean showNetworkError) {
        this.showNetworkError = showNetworkError;
    }

    @Override
    public boolean showsNetworkError() {
        return showNetworkError;
    }

    public Request getRequest() {
        return request;
    }
}
