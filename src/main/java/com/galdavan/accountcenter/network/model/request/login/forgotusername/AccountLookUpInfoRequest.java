package com.galdavan.accountcenter.network.model.request.login.forgotusername;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

import serialization.JsonKey;
import serialization.UserSession;

/**
 * Forgot-username body, sent nested under "accountLookupInfo".
 */
public class AccountLookUpInfoRequest extends BaseRequest {

    @JsonKey("accountLookupInfo")
    @UserSession
    private AccountLookupInfo accountLookupInfo;

    /**
     * Arguments go to AccountLookupInfo in the same order.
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
