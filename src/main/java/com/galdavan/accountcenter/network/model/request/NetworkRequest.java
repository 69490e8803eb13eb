/*
 * Contract that lets each outgoing request say whether network failures should be shown.
 */
package com.galdavan.accountcenter.network.model.request;

public interface NetworkRequest {
    boolean showsNetworkError();
}
