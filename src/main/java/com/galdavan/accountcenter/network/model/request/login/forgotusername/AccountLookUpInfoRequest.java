/*
 * Body for the forgot-username lookup, nesting an AccountLookupInfo under the key
 * accountLookupInfo alongside whatever BaseRequest carries.
 */
package com.galdavan.accountcenter.network.model.request.login.forgotusername;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

public class AccountLookUpInfoRequest extends BaseRequest {

    @SerializedName("accountLookupInfo")
    @Expose
    private AccountLookupInfo accountLookupInfo;

    /**
     * Passes the four strings through in order; OAuthForgotUsernameRequest has already upper-cased
     * identificationType before it reaches here.
     */
    public AccountLookUpInfoRequest(String userNameOrAccountNumber, String identificationType, String identificationValue, String postalCode) {
        this.accountLookupInfo = new AccountLookupInfo(userNameOrAccountNumber, identificationType, identificationValue, postalCode);
    }

    public AccountLookupInfo getAccountLookupInfo() {
        return accountLookupInfo;
    }

    public void setAccountLookupInfo(AccountLookupInfo accountLookupInfo) {
        this.accountLookupInfo = accountLookupInfo;
    }


}
