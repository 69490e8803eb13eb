/*
 * Network request contract whose initialize takes an account id and returns this same type.
 */
package com.galdavan.accountcenter.network.model.request.payment.submitbpatermsandconditions;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public interface SubmitBPATermsAndConditionsRequest extends NetworkRequest
{
    SubmitBPATermsAndConditionsRequest initialize(Long accountId);
}
