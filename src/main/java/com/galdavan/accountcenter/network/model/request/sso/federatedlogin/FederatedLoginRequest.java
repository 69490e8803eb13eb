/*
 * Contract for a federated login call, built by a single initialize call from a device id, a SAML
 * assertion and a scope.
 */
package com.galdavan.accountcenter.network.model.request.sso.federatedlogin;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public interface FederatedLoginRequest extends NetworkRequest {
    FederatedLoginRequest initialize(String deviceId, String samlAssertion, String scope);
}
