/*
 * Contract for an extend-session NetworkRequest built from one account identifier string, with a
 * writable network error flag.
 */
package com.galdavan.accountcenter.network.model.request.login.extendsession;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public interface ExtendSessionRequest extends NetworkRequest {

    ExtendSessionRequest initialize(String accountIdentifier);
    void setShowsNetworkError(boolean showsNetworkError);

}
