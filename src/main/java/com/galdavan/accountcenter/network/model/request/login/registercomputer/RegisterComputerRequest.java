package com.galdavan.accountcenter.network.model.request.login.registercomputer;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.common.RegisterComputerOption;

/**
 * Request parameters to be sent to the register computer endpoint
 */
public interface RegisterComputerRequest extends NetworkRequest {

    /**
     * Returns the request itself so setup and sending can be chained.
     */
    RegisterComputerRequest initialize(final String clientName,
                                       final RegisterComputerOption registerComputerOption);

}
