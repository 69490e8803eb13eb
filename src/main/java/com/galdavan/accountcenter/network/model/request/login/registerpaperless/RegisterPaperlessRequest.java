package com.galdavan.accountcenter.network.model.request.login.registerpaperless;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Request parameters to be sent to the registerPaperless endpoint
 */
public interface RegisterPaperlessRequest extends NetworkRequest {
    /**
     * Returns the request itself so setup and sending can be chained.
     */
    RegisterPaperlessRequest initialize(final EnrollmentType paperlessEnrollmentSelection);
}
