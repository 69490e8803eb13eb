package com.galdavan.accountcenter.network.model.request.account.pinchange;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Interface to represent a request notifying the server that the user has changed their pin.
 */
public interface NotifyPinChangeRequest extends NetworkRequest {
}
