/*
 * Groups a client return header, an email and a mobile phone into one plain holder, which
 * OAuthValidateAccountResponse holds in its response field. None of its fields carries Expose, so
 * a Gson instance built to convert only exposed fields would leave all three null.
 */
package com.galdavan.accountcenter.network.model.response.registration;

import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;
import com.galdavan.accountcenter.network.model.response.common.Email;
import com.galdavan.accountcenter.network.model.response.common.MobilePhone;

public class OAuthResponse {
    private ClientReturnHeader clientReturnHeader;
    private Email email;
    private MobilePhone mobilePhone;

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public Email getEmail() {
        return email;
    }

    public MobilePhone getMobilePhone() {
        return mobilePhone;
    }

    public void setClientReturnHeader(ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }

    public void setEmail(Email email) {
        this.email = email;
    }

    public void setMobilePhone(MobilePhone mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
