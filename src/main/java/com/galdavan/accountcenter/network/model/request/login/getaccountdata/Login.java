/*
 * Holds the one fetchFromCache flag that Request nests under the "login" key; being a Boolean, it
 * can also be null.
 */
package com.galdavan.accountcenter.network.model.request.login.getaccountdata;

public class Login {
    private Boolean fetchFromCache;

    public Login(Boolean fetchFromCache) {
        this.fetchFromCache = fetchFromCache;
    }

    public Boolean getFetchFromCache() {
        return fetchFromCache;
    }

    public void setFetchFromCache(Boolean fetchFromCache) {
        this.fetchFromCache = fetchFromCache;
    }
}
