/*
 * Contract for the van call, whose body takes no arguments.
 */
package com.galdavan.accountcenter.network.model.request.van;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public interface VanRequest extends NetworkRequest {

    VanRequest initialize();
}
