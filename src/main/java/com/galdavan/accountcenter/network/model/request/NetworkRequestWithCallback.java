/*
 * Adds a typed response callback and a setter for the network-error flag to the basic request
 * contract.
 */
package com.galdavan.accountcenter.network.model.request;

import ads.retrofit.Callback;

public interface NetworkRequestWithCallback<Response> extends NetworkRequest {
    Callback<Response> getCallback();
    void setShowsNetworkError(boolean setShowsNetworkError);
}
