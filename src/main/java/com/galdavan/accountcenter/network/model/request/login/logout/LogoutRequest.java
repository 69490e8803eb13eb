package com.galdavan.accountcenter.network.model.request.login.logout;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Overarching Logout Request abstraction shared by the logout request implementations
 */
public interface LogoutRequest extends NetworkRequest {
}
