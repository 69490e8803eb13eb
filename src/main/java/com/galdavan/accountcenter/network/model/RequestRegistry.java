/*
 * Maps each request class to the entry that builds it; addEntry returns the registry for chaining,
 * and a later add for the same class replaces the earlier entry.
 */
package com.galdavan.accountcenter.network.model;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RequestRegistry {
    private final Map<Class, RequestRegistryEntry> map;

    public RequestRegistry() {
        map = new HashMap<Class, RequestRegistryEntry>();
    }

    public <T extends NetworkRequest> RequestRegistry addEntry(Class<T> type, RequestRegistryEntry<T> registryEntry){
        map.put(type, registryEntry);
        return this;
    }

    public <T extends NetworkRequest> RequestRegistryEntry<T> get(Class<T> type) {
        // Returns null for an unregistered class.
        return map.get(type);
    }

    @SuppressWarnings("unused")
    public Map<Class, RequestRegistryEntry> getMap() {
        // A read-only view over the live map, so later additions show through.
        return Collections.unmodifiableMap(map);
    }
}
