/*
 * Marker contract for the usage-tracking call sent on digital card access.
 */
package com.galdavan.accountcenter.network.model.request.usagetracking;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public interface DigitalCardAccessRequest extends NetworkRequest {
}
