package com.galdavan.accountcenter.network.model.request.sso.link.oauth;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

/**
 * Link body: the host's assertion for the account to link.
 */
public class Request extends BaseRequest {

    private String accountIdentifier;

    public Request(String accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }
}
