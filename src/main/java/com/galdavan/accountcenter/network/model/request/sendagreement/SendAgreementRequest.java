/*
 * Contract for sending an agreement: initialize takes client name, device id, title and content
 * and returns the configured request.
 */
package com.galdavan.accountcenter.network.model.request.sendagreement;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public interface SendAgreementRequest extends NetworkRequest
{

    SendAgreementRequest initialize(final String clientName, final String deviceId, final String title,
        final String content);
}
