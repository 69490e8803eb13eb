/*
 * Registry entry for LoginRequest: each forOAuth call ignores the plugin argument and returns a
 * new OAuthTokenLoginRequest, while a device token is held from construction.
 */
package com.galdavan.accountcenter.network.model.Entry;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.settings.DeviceToken;
import com.galdavan.accountcenter.network.model.RequestRegistryEntry;
import com.galdavan.accountcenter.network.model.request.login.login.LoginRequest;
import com.galdavan.accountcenter.network.model.request.login.login.OAuthTokenLoginRequest;

public class LoginRequestEntry implements RequestRegistryEntry<LoginRequest>{
    private final DeviceToken token;

    public LoginRequestEntry(DeviceToken token) {
        this.token = token;
    }

    @Override
    public LoginRequest forOAuth(ADSNACPlugin plugin) {
        // A new instance per call, so request state is never shared between callers.
        return new OAuthTokenLoginRequest();
    }
}
