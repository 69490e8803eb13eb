/*
 * Carries one client name on top of whatever BaseRequest contributes. Only the constructor assigns
 * it here, since the class has no setter.
 */
package com.galdavan.accountcenter.network.model.request.login.registercomputer.oauth;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

/**
 * Register-computer body: the client the device registers for.
 */
public class Request extends BaseRequest {

    private String clientName;

    public Request(String clientName) {
        this.clientName = clientName;
    }

    public String getClientName() {
        return clientName;
    }
}
