/*
 * Builds the reset-password body for three ways of starting a reset and stores it in the inherited
 * request field. Each initialize overwrites any earlier body and returns this object, so the call
 * can be chained.
 */
package com.galdavan.accountcenter.network.model.request.login.resetpassword;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;

public class OAuthResetPasswordRequest extends OAuthRequest<Request> implements ResetPasswordRequest {

    @Override
    public ResetPasswordRequest initialize(String username, String password, String newPassword, String resetPasswordToken) {
        // Client name is passed as null, so the account identifier carries no client.
        request = new Request(null, username, password, newPassword, resetPasswordToken);
        return this;
    }

    @Override
    public ResetPasswordRequest initialize(AccountLookupInfo accountLookupInfo, String newPassword) {
        request = new Request(accountLookupInfo, newPassword);
        return this;
    }

    @Override
    public ResetPasswordRequest initialize(String newPassword) {
        request = new Request(newPassword);
        return this;
    }

    @Override
    public boolean showsNetworkError() {
        return true;
    }
}
