package com.galdavan.accountcenter.network.model.request.login.logout;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

/**
 * OAuth request to be sent to the logout endpoint
 */
public class OAuthLogoutRequest extends OAuthRequest implements LogoutRequest {

}
