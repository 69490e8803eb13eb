/*
 * Login section of the password login request: a WebUser holding the username and password, plus
 * optional device preferences. preferencesTO is created only when both the device identifier and
 * its token are non-null; otherwise it stays null and the body carries only the WebUser.
 */
package com.galdavan.accountcenter.network.model.request.login.login;

import com.galdavan.accountcenter.network.model.request.common.DeviceIdentifierToken;
import com.galdavan.accountcenter.network.model.request.common.PreferencesTO;
import com.galdavan.accountcenter.network.model.request.common.WebUser;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class Login {
    @SerializedName("webUser")
    private WebUser webUser;

    @Expose
    private PreferencesTO preferencesTO;

    public Login(String username, String password, String deviceIdentifier, String deviceIdentifierToken) {
        this.webUser = new WebUser();
        webUser.setUsername(username);
        webUser.setPassword(password);

        // A DeviceIdentifierToken needs both values; if either one is null, no preferences are
        // built, not even an empty list.
        if (deviceIdentifier != null && deviceIdentifierToken != null) {
            final DeviceIdentifierToken token = new DeviceIdentifierToken(deviceIdentifier, deviceIdentifierToken);
            preferencesTO = new PreferencesTO();
            // An anonymous ArrayList subclass with an instance initializer fills the list, so it
            // always holds exactly the one token.
            preferencesTO.setDeviceIdentifierTokenList(new ArrayList<DeviceIdentifierToken>() {{
                add(token);
            }});
        }
    }

    public WebUser getWebUser() {
        return webUser;
    }

    public void setWebUser(WebUser webUser) {
        this.webUser = webUser;
    }

    /**
     * Returns this for chaining; it replaces only the WebUser and leaves preferencesTO as the
     * constructor set it.
     */
    public Login withWebUser(WebUser webUser) {
        this.webUser = webUser;
        return this;
    }
}
