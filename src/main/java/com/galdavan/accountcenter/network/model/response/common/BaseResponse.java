/*
 * Base response that carries one ClientReturnHeader, which stays null until a setter or
 * with-method stores one.
 */
package com.galdavan.accountcenter.network.model.response.common;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    private ClientReturnHeader clientReturnHeader;

    public ClientReturnHeader getClientReturnHeader() {
        return clientReturnHeader;
    }

    public void setClientReturnHeader(ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
    }
    /**
     * Stores the header exactly as the setter does but returns this, so a header can be attached
     * in a chained expression.
     */
    public BaseResponse withClientReturnHeader(ClientReturnHeader clientReturnHeader) {
        this.clientReturnHeader = clientReturnHeader;
        return this;
    }
}
