/*
 * Holds one BaseServiceError, given at construction and only read after that, so it can be passed
 * around as one object.
 */
package com.galdavan.accountcenter.network.errorhandler;

/**
 * Wraps a service error.
 */
public class NetworkErrorResponse {
    private BaseServiceError serviceError;

    public NetworkErrorResponse(BaseServiceError serviceError) {
        this.serviceError = serviceError;
    }

    public BaseServiceError getServiceError() {
        return this.serviceError;
    }
}
