package com.galdavan.accountcenter.network.model.response.registration.validateaccountnumber;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;
import com.galdavan.accountcenter.network.model.response.registration.register.Registration;

/**
 * The reply to validating an account for registration: the account's registration details.
 */
public class Response extends BaseResponse {
    private Registration registration;

    public Registration getRegistration() {
        return registration;
    }

    public void setRegistration(Registration registration) {
        this.registration = registration;
    }
}
