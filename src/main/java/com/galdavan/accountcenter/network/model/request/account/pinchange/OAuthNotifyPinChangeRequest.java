package com.galdavan.accountcenter.network.model.request.account.pinchange;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

/**
 * Implementation of NotifyPinChangeRequest to represent a request notifying the server that the
 * user has changed their pin.
 */
public class OAuthNotifyPinChangeRequest extends OAuthRequest implements NotifyPinChangeRequest {
}
