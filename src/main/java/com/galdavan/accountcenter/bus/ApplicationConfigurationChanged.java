package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;

/**
 * A class that encapsulates a change to the app configuration that can be leveraged by components in the app that care
 * about the configuration, by way of a bus publish event.
 *
 */
public class ApplicationConfigurationChanged {
	
	/**
	 * Set only in the constructor and never changed afterwards, since the class has no setter.
	 */
	private ApplicationConfiguration applicationConfiguration;
	
	/**
	 * The configuration is held as given, so subscribers see the same instance the publisher
	 * passed in.
	 */
	public ApplicationConfigurationChanged(final ApplicationConfiguration applicationConfiguration) {
        this.applicationConfiguration = applicationConfiguration;
    }

	public ApplicationConfiguration getApplicationConfiguration() {
		return applicationConfiguration;
	}
}
