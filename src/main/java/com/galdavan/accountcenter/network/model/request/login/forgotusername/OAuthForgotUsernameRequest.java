/*
 * OAuth forgot-username request that pairs an AccountLookUpInfoRequest body with an
 * OAuthForgotUserNameResponse and passes ForgotUserNameError.class to the superclass constructor.
 */
package com.galdavan.accountcenter.network.model.request.login.forgotusername;

import com.galdavan.accountcenter.network.model.request.OAuthRequestWithCallback;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;
import com.galdavan.accountcenter.network.model.response.error.ForgotUserNameError;
import com.galdavan.accountcenter.network.model.response.login.forgotusername.OAuthForgotUserNameResponse;

import java.util.Locale;

public class OAuthForgotUsernameRequest
        extends OAuthRequestWithCallback<AccountLookUpInfoRequest, OAuthForgotUserNameResponse>
        implements ForgotUsernameRequest {

    public OAuthForgotUsernameRequest() {
        super(ForgotUserNameError.class);
    }

    @Override
    public ForgotUsernameRequest initialize(String userNameOrAccountNumber, IdentificationType type, String identificationValue, String postalCode) {
        // Converts the enum to its string and upper-cases it with Locale.US, so the body holds the
        // casing that AccountLookupInfo.getIdentificationType returns; a null type throws
        // NullPointerException.
        this.request = new AccountLookUpInfoRequest(userNameOrAccountNumber, type.toString().toUpperCase(Locale.US), identificationValue, postalCode);
        return this;
    }
}
