/*
 * Top-level send-agreement reply: a single Gson-exposed nested response whose only content is the
 * client return header.
 */
package com.galdavan.accountcenter.network.model.response.sendagreement;

import com.galdavan.accountcenter.network.model.response.sendagreement.common.Response;

import ads.com.google.gson.annotations.Expose;

public class SendAgreementResponse {

    @Expose
    private Response response;


    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }



}
