/*
 * Empty class that extends nothing, not even BaseServiceError.
 */
package com.galdavan.accountcenter.network.model.response.error;

public class ConfigurationError {
}
