package com.galdavan.client.api;

/**
 * The server environment a host points the account centre at. The SDK picks its configuration,
 * OAuth and crash-log hosts from it, and sets FLAG_SECURE on the host window only in PROD.
 */
public enum Environment {
    DEV,
    QA,
    STAGE,
    PROD
}
