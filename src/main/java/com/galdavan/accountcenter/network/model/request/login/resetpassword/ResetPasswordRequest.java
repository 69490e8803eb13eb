/*
 * Declares three ways to fill a reset-password call: credentials plus a token, account lookup
 * details plus a new password, or one password alone. Each returns the request.
 */
package com.galdavan.accountcenter.network.model.request.login.resetpassword;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;

public interface ResetPasswordRequest extends NetworkRequest {

    ResetPasswordRequest initialize(String username, String password, String newPassword, String resetPasswordToken);

    ResetPasswordRequest initialize(AccountLookupInfo accountLookupInfo, String newPassword);

    ResetPasswordRequest initialize(String password);

}
