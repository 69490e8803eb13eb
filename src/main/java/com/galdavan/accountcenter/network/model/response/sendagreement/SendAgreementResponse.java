package com.galdavan.accountcenter.network.model.response.sendagreement;

import com.galdavan.accountcenter.network.model.response.sendagreement.common.Response;

import annotation.UserSession;

/**
 * Wrapper whose single field holds the send agreement reply.
 */
public class SendAgreementResponse {

    @UserSession
    private Response response;


    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }



}
