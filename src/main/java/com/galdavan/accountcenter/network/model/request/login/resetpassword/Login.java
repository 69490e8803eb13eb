/*
 * Wraps a WebUser built from the reset-password inputs so it serializes under the key webUser. The
 * owning Request holds one as its login part, and callers may swap in a different user afterwards.
 */
package com.galdavan.accountcenter.network.model.request.login.resetpassword;

import com.galdavan.accountcenter.network.model.request.common.WebUser;

import ads.com.google.gson.annotations.SerializedName;

public class Login {

    @SerializedName("webUser")
    private WebUser webUser;

    public Login(String username, String password, String newPassword, String resetPasswordToken) {
        this.webUser = new WebUser();
        this.webUser.setUsername(username);
        this.webUser.setPassword(password);
        this.webUser.setNewPassword(newPassword);
        // Every login built here carries the fixed reset source code R.
        this.webUser.setPasswordResetSource("R");
        this.webUser.setResetPasswordToken(resetPasswordToken);
    }

    public WebUser getWebUser() {
        return this.webUser;
    }

    public void setWebUser(WebUser webUser) {
        this.webUser = webUser;
    }

    public Login withWebUser(WebUser webUser) {
        this.webUser = webUser;
        return this;
    }
}
