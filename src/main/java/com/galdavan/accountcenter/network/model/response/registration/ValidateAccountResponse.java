package com.galdavan.accountcenter.network.model.response.registration;

import com.galdavan.accountcenter.network.model.response.registration.validateaccountnumber.Response;

/**
 * The reply to validating an account for registration, mapped from the OAuth reply.
 */
public class ValidateAccountResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
