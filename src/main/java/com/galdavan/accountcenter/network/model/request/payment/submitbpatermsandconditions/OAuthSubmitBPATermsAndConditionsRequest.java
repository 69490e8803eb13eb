/*
 * Network request for the terms-and-conditions submit call. Its constructor turns on network-error
 * display, and initialize puts an empty Request from the common oauth package into the inherited
 * request field and returns itself.
 */
package com.galdavan.accountcenter.network.model.request.payment.submitbpatermsandconditions;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

public class OAuthSubmitBPATermsAndConditionsRequest extends OAuthRequest implements SubmitBPATermsAndConditionsRequest
{
    public OAuthSubmitBPATermsAndConditionsRequest()
    {
        this.showNetworkError = true;
    }

    @Override
    public SubmitBPATermsAndConditionsRequest initialize(Long muid)
    {
        // Construct the request
        request = new com.galdavan.accountcenter.network.model.request.common.oauth.empty.Request();

        return this;
    }
}
