/*
 * Contract for an unlink call, which can be built with or without an account identifier.
 */
package com.galdavan.accountcenter.network.model.request.sso.unlink;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public interface UnlinkRequest extends NetworkRequest {

    UnlinkRequest initialize();
    UnlinkRequest initialize(String accountIdentifier);
}
