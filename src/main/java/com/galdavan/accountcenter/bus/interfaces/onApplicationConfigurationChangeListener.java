package com.galdavan.accountcenter.bus.interfaces;

import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;

/**
 * Listener for components that respond to application configuration changes.
 */
public interface onApplicationConfigurationChangeListener {
    /**
     * Receives the configuration change event; implementers should treat the event object as read
     * only.
     */
    public void onApplicationConfigurationChanged(final ApplicationConfigurationChanged applicationConfigurationChanged);
}
