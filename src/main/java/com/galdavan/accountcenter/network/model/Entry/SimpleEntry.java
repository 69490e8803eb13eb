/*
 * Registry entry that builds requests reflectively: forOAuth makes a new instance of the stored
 * OAuth class through its no-argument constructor; the other stored class is not read by forOAuth.
 */
package com.galdavan.accountcenter.network.model.Entry;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.network.model.RequestRegistryEntry;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public class SimpleEntry<T extends NetworkRequest> implements RequestRegistryEntry<T> {
    private final Class<? extends T> acRequest;
    private final Class<? extends T> oauthRequest;

    public SimpleEntry(Class<? extends T> acRequest, Class<? extends T> oauthRequest) {
        this.acRequest = acRequest;
        this.oauthRequest = oauthRequest;
    }

    @Override
    public T forOAuth(ADSNACPlugin plugin) {
        try {
            return oauthRequest.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("OAuth Requests must have an ads_empty constructor");
        }
    }
}
