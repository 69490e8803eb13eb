/*
 * OAuth credit limit increase request that wraps a Request body built in initialize.
 */
package com.galdavan.accountcenter.network.model.request.creditlimitincrease;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

public class OAuthCreditLimitIncreaseRequest
        extends OAuthRequest<Request>
        implements CreditLimitIncreaseRequest {

    /**
     * Turns the network error flag on at construction, unlike ConfigurationRequest, which always
     * answers false.
     */
    public OAuthCreditLimitIncreaseRequest() {
        this.setShowsNetworkError(true);
    }

    @Override
    public CreditLimitIncreaseRequest initialize(int income, int desired, int desiredCLIAmount) {
        this.request = new Request(income, desired, desiredCLIAmount);
        return this;
    }
}
