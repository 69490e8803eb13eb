/*
 * Contract for building a request of type T for the OAuth flow, given the plugin.
 */
package com.galdavan.accountcenter.network.model;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public interface RequestRegistryEntry<T extends NetworkRequest> {
    T forOAuth(ADSNACPlugin plugin);
}
