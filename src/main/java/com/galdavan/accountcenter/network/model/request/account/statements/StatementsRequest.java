/*
 * Network request contract that adds one setter controlling whether network errors are shown.
 */
package com.galdavan.accountcenter.network.model.request.account.statements;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public interface StatementsRequest extends NetworkRequest {

    void setShowsNetworkError(boolean showNetworkError);
}
