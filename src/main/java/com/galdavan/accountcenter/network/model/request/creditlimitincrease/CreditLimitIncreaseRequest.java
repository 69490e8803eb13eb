/*
 * Contract for a NetworkRequest built from three credit limit amounts through initialize, which
 * returns the request.
 */
package com.galdavan.accountcenter.network.model.request.creditlimitincrease;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public interface CreditLimitIncreaseRequest extends NetworkRequest {
    CreditLimitIncreaseRequest initialize(int income, int desired, int desiredCLIAmount);
}
