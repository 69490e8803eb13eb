/*
 * Creates network requests by type: a registry entry for the class is used if present; otherwise
 * an OAuth-prefixed class is found by name, cached as a SimpleEntry, and asked to build the
 * request.
 */
package com.galdavan.accountcenter.network.model;

import ads.javax.inject.Inject;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.network.model.Entry.SimpleEntry;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public class RequestFactory {
    private final ADSNACPlugin plugin;
    private final RequestRegistry requestRegistry;

    @Inject
    public RequestFactory(ADSNACPlugin plugin, RequestRegistry requestRegistry){
        this.plugin = plugin;
        this.requestRegistry = requestRegistry;
    }

    public <T extends NetworkRequest> T create(Class<T> classType) {
        RequestRegistryEntry<T> registryEntry = requestRegistry.get(classType);

        if (registryEntry == null) {
            try {
                // Example: com.x.LoginRequest becomes com.x.OAuthLoginRequest; replace changes
                // every occurrence of the simple name, package segments included.
                String className = classType.getCanonicalName().replace(classType.getSimpleName(), "OAuth" + classType.getSimpleName());
                Class<T> authClass = (Class<T>) Class.forName(className);

                registryEntry = new SimpleEntry<T>(null, authClass);
                requestRegistry.addEntry(classType, registryEntry);
            } catch (ClassNotFoundException e) {
                // Nothing is cached on a miss, so the name lookup repeats on each call.
                return null;
            }
        }
        return registryEntry.forOAuth(plugin);
    }
}
