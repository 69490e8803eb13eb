package com.galdavan.accountcenter.network.callback;

/**
 * Hands a request's service error on to the screens once the network-error view is closed
 * without a retry.
 */
public interface ServiceErrorHandler {
    void handleServiceError();
}
