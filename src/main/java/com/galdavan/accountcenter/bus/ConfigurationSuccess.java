package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationResponse;

/**
 * A class that encapsulates the details of a configuration response so that components interested in backend configs
 * can access the content based on bus publish event.
 *
 */
public class ConfigurationSuccess {
	/**
	 * Lets subscribers tell a refresh apart from a first configuration load; the response is
	 * passed through unchanged.
	 */
	private boolean refreshOnly;
	private ConfigurationResponse response;

	public ConfigurationSuccess(final boolean refreshOnly, final ConfigurationResponse response) {
		this.refreshOnly = refreshOnly;
		this.response = response;
	}

	public ConfigurationResponse getResponse() {
		return response;
	}

	public boolean isRefreshOnly() {
		return refreshOnly;
	}
}
