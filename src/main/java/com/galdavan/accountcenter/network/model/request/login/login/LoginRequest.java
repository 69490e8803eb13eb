/*
 * Contract for a login request that initialize sets up with a username, password and device id,
 * returning the request.
 */
package com.galdavan.accountcenter.network.model.request.login.login;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public interface LoginRequest extends NetworkRequest {

    LoginRequest initialize(String username, String password, String deviceId);

}
