/*
 * Declares no fields or methods; an instance carries no data.
 */
package com.galdavan.accountcenter.network.model.response.configuration;

public class ConfigurationUpdatedResponse {
}
