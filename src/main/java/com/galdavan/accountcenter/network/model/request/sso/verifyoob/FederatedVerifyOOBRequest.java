/*
 * Contract for verifying an out-of-band token in a federated sign-in; getRequest exposes the body
 * that initialize builds.
 */
package com.galdavan.accountcenter.network.model.request.sso.verifyoob;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.sso.verifyoob.oauth.Request;

public interface FederatedVerifyOOBRequest extends NetworkRequest {
    Request getRequest();

    FederatedVerifyOOBRequest initialize(String outOfBandToken, String scope);
}
