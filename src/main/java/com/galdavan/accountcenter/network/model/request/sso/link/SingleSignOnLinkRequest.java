/*
 * Contract for a single sign-on link call built from one account identifier.
 */
package com.galdavan.accountcenter.network.model.request.sso.link;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public interface SingleSignOnLinkRequest extends NetworkRequest {
    SingleSignOnLinkRequest initialize(String accountIdentifier);
}
