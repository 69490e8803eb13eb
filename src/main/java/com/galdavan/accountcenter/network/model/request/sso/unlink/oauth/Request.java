/*
 * Body for the unlink call; the no-argument constructor leaves accountIdentifier null.
 */
package com.galdavan.accountcenter.network.model.request.sso.unlink.oauth;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest {

    private String accountIdentifier;

    public Request() {
        super();
    }

    /**
     * The BaseRequest constructor still runs here through the implicit super() call.
     */
    public Request(String accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }
}
