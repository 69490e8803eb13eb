/*
 * Agreement-sending request on the OAuth base. initialize ignores client name and device id,
 * builds the body from title and content only, and returns itself. Network errors are shown
 * through an override that always returns true.
 */
package com.galdavan.accountcenter.network.model.request.sendagreement;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.sendagreement.oauth.Request;

public class OAuthSendAgreementRequest extends OAuthRequest<Request> implements SendAgreementRequest
{
    @Override
    public SendAgreementRequest initialize(final String clientName, final String deviceId, final String title,
        final String content)
    {
        this.request = new Request(title, content);
        return this;
    }

    @Override
    public boolean showsNetworkError()
    {
        return true;
    }

}
